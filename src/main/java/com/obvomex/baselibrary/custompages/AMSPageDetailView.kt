/*
 * Shows one page or post as a native title bar over a NestedScrollView. The scroll view holds the
 * top ad slot, a ComposeView that draws the content rows, a RecyclerView of related posts and the
 * bottom ad slot, while a centred message and progress bar sit above it in the frame. Rows live in
 * a Compose state, so setViewAdapter redraws them directly; margins and styles are plain fields
 * read during composition, which is why updateLayout resets the content after they change. Row
 * picks a composable for each item type, and taps, ads and title bar actions go to
 * pageClickListener. Related posts are fed through a holder AMSPostListComposeView, and their
 * events pass through RelatedPostsRelay.
 */
package com.obvomex.baselibrary.custompages

import a8.PageSummary
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.NestedScrollView
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lorbevio.android.R
import app.mlkit.FlowLayoutComposer
import app.mlkit.ThemeColors
import app.mlkit.ThemeColors2
import app.mlkit.UiUtils
import app.pages.ui.PageDetailBackground
import app.pages.ui.PageDetailCallbacks
import app.pages.ui.PageDetailCard
import app.pages.ui.PageDetailContent2
import app.pages.ui.PageDetailContent3
import app.pages.ui.PageDetailDivider
import app.pages.ui.PageDetailItemClickAction
import app.pages.ui.PageDetailText
import app.pages.ui.PageEntryCache
import app.pages.ui.PageItemData
import app.pages.ui.PageItemSecondaryClickAction
import app.postlist.PostItem
import app.postlist.PostListListener
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.custompost.AMSPostListComposeAdapter
import com.obvomex.baselibrary.custompost.AMSPostListComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import app.titlebar.TitleBarActionListener
import kotlin.jvm.internal.Ref
import settings.ColorGradient

/**
 * A page or post: a title bar, an ad slot, the content rows it is given (headings, text, images,
 * buttons, separators, spacers, videos, galleries, attributes, chips, the post heading), the
 * related posts and a second ad slot, with loading, no-internet and empty states. Taps go to
 * [pageClickListener]; related posts' taps and bookmarks to the post listener.
 */
class AMSPageDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Public and also set by setPageListener; every use goes through ?. so a null listener turns
     * taps, ads and title bar actions into no-ops.
     */
    var pageClickListener: PageDetailCallbacks? = null
    /**
     * Read by RelatedPostsRelay at call time, so setting it later still takes effect.
     */
    private var postListener: PostListListener? = null

    // Margins of the rows, in dp (setMargins).
    var startPadding: Int = 16
    var topPadding: Int = 8
    var endPadding: Int = 16
    var bottomPadding: Int = 8
    var dividerStartPadding: Int = 0
    var dividerEndPadding: Int = 0
    /**
     * These read the Int fields on each call, so new margins show at the next composition.
     */
    val paddingStart: Dp get() = startPadding.dp
    val paddingTop: Dp get() = topPadding.dp
    val paddingEnd: Dp get() = endPadding.dp
    val paddingBottom: Dp get() = bottomPadding.dp

    /**
     * The default colours and the header, content and title styles are replaced by applyTheme
     * during init; textStyle keeps no colour, so the chips pass textColor separately.
     */
    var backColor: Color = Color.White
    var textColor: Color = Color(0xFF1A1A1A)
    var labelColor: Color = Color(0xFF555555)
    var headerTextStyle: TextStyle = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    var contentTextStyle: TextStyle = TextStyle(fontSize = 15.sp, lineHeight = 22.sp)
    var titleStyle: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
    var textStyle: TextStyle = TextStyle(fontSize = 13.sp)
    var showSeparator: Boolean = true

    val titleBar = AMSTitleBar(context)
    val topAdView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val bottomAdView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val contentView = ComposeView(context)
    private val scrollView = NestedScrollView(context)
    private val progressBar = ProgressBar(context)
    private val messageView = TextView(context)

    /** Holds the related posts' settings and listener for their adapter. */
    private val relatedPostsHost = AMSPostListComposeView(context)
    /**
     * If this is null, the related-posts section is left out, and both refreshPosts and v do
     * nothing.
     */
    var postRecyclerView: RecyclerView? = RecyclerView(context)

    /**
     * A Compose state, so assigning it recomposes Rows without calling setContent again.
     */
    private val rowsState = mutableStateOf<List<PageItemData>>(emptyList())
    /** The rows shown. */
    val rows: List<PageItemData> get() = rowsState.value

    init {
        // The title bar keeps its natural height, while the scroll view below it takes the rest
        // through height 0 and weight 1.
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(titleBar, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val scrollColumn = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        scrollColumn.addView(topAdView)
        scrollColumn.addView(contentView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        postRecyclerView?.let { list ->
            list.layoutManager = LinearLayoutManager(context)
            // With nested scrolling off, the list scrolls only as part of the outer
            // NestedScrollView rather than on its own.
            list.isNestedScrollingEnabled = false
            list.adapter = AMSPostListComposeAdapter(relatedPostsHost)
            scrollColumn.addView(list, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        scrollColumn.addView(bottomAdView)
        scrollView.addView(scrollColumn)
        column.addView(scrollView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        // The message and progress views are added after the column, so they draw centred on top
        // of it.
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        messageView.gravity = Gravity.CENTER
        messageView.visibility = View.GONE
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        progressBar.visibility = View.GONE
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // A back button is shown by default; setLeftButton can replace it.
        titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        titleBar.setTitleBarListener(object : TitleBarActionListener {
            override fun setLayout(layout: AMSTitleBar.LeftButton) {
                // Left-button taps reach the page listener as onTitleBarButtonClicked; back
                // navigation and search events do nothing here.
                pageClickListener?.onTitleBarButtonClicked(layout)
            }
            override fun onNavigateBack() {}
            override fun onItemSelected(item: AMSTitleBar.RightButton) {
                pageClickListener?.onTitleBarAction(item)
            }
            override fun onSearchSubmitted(query: String) {}
            override fun onClearSearch() {}
        })
        // The relay is given this view, so it always reaches whichever listeners are current.
        relatedPostsHost.listener = RelatedPostsRelay(this)
        // Runs before setContent so that the first composition already uses the themed colours and
        // styles.
        applyTheme()
        contentView.setContent { Rows() }
    }

    private fun applyTheme() {
        val dark = ThemeColors.themeMode == ThemeColors.ThemeMode.DARK
        backColor = if (dark) ThemeColors2.Grey26 else ThemeColors2.White
        textColor = if (dark) ThemeColors2.White else ThemeColors2.Grey26
        labelColor = if (dark) ThemeColors2.Grey176 else ThemeColors2.Grey111
        headerTextStyle = headerTextStyle.copy(color = textColor)
        contentTextStyle = contentTextStyle.copy(color = textColor)
        titleStyle = titleStyle.copy(color = textColor)
        // Converts the Compose colour's 0..1 channels to 0..255 ints by truncation; for example, a
        // channel of 0.5 gives 127.
        setBackgroundColor(android.graphics.Color.argb(
            (backColor.alpha * 255).toInt(), (backColor.red * 255).toInt(),
            (backColor.green * 255).toInt(), (backColor.blue * 255).toInt()
        ))
    }

    fun setPageListener(listener: PageDetailCallbacks?) {
        pageClickListener = listener
    }

    /** The related posts' listener (bookmarks); their taps go to onPostBlogClicked. */
    fun setListener(listener: PostListListener?) {
        postListener = listener
    }

    private class RelatedPostsRelay(private val view: AMSPageDetailView) : PostListListener {
        override fun onRefresh() { view.postListener?.onRefresh() }
        override fun onLoadMore() { view.postListener?.onLoadMore() }
        override fun onLike(id: String, callback: (Boolean) -> Unit, isLiked: Boolean) {
            view.postListener?.onLike(id, callback, isLiked)
        }
        override fun onPostClick(post: PostItem) {
            // Uses the page listener's onPostBlogClicked, and falls back to the post listener only
            // when the expression on the left is null, as it is with no page listener set.
            view.pageClickListener?.onPostBlogClicked(post) ?: view.postListener?.onPostClick(post)
        }
        override fun onPostLongClick(post: PostItem) { view.postListener?.onPostLongClick(post) }
        /**
         * Retry and clear-all from the related posts do nothing.
         */
        override fun onRetry() {}
        override fun getPostResponse() { view.postListener?.getPostResponse() }
        override fun onClearAll() {}
    }

    fun setLeftButton(button: AMSTitleBar.LeftButton) {
        titleBar.setLeftButton(button)
    }

    /** Shows these rows. */
    fun setViewAdapter(cache: PageEntryCache) {
        // Takes a snapshot of the cache's rows and shows the content, but leaves the progress bar
        // as it is.
        rowsState.value = cache.rows()
        messageView.visibility = View.GONE
        scrollView.visibility = View.VISIBLE
    }

    /** Row margins in dp: left, right, top, bottom. */
    fun setMargins(left: Int, right: Int, top: Int, bottom: Int) {
        startPadding = left
        endPadding = right
        topPadding = top
        bottomPadding = bottom
    }

    /** Redraws the rows after the margins or styles changed. */
    fun updateLayout() {
        // Replaces the composition, so it re-reads the margins, colours and styles; the rows
        // themselves come from rowsState, so they are kept.
        contentView.setContent { Rows() }
    }

    fun setImageRatio(ratio: String) = relatedPostsHost.setImageRatio(ratio)

    fun setImageShape(shape: String) = relatedPostsHost.setImageShape(shape)

    /** Empties the related posts before they load again. */
    fun refreshPosts() {
        (postRecyclerView?.adapter as? AMSPostListComposeAdapter)?.clear()
    }

    /** Shows these related posts under the content. */
    fun v(data: PagingData<PostItem>) {
        // Returns without effect if there is no compatible adapter or the host can give no
        // lifecycle for this view.
        val adapter = postRecyclerView?.adapter as? AMSPostListComposeAdapter ?: return
        val lifecycle = relatedPostsHost.lifecycleOrNullFor(this) ?: return
        adapter.submitData(lifecycle, data)
    }

    /**
     * Hides any message but leaves the content visible under the spinner.
     */
    fun showProgress() {
        messageView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    fun showNoInternet() = showMessage(context.getString(R.string.content_no_internet))

    fun showEmptyView() = showMessage(context.getString(R.string.content_no_data))

    /**
     * Replaces both the spinner and the content with a grey centred text; setViewAdapter brings
     * the content back.
     */
    private fun showMessage(text: String) {
        progressBar.visibility = View.GONE
        scrollView.visibility = View.GONE
        messageView.text = text
        messageView.setTextColor(android.graphics.Color.GRAY)
        messageView.visibility = View.VISIBLE
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Uses this view's window token; if the view is not attached, the call has no window to
        // act on.
        imm?.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun brushOf(gradient: ColorGradient?, default: Color): Brush {
        val spec = gradient?.gradient
        // A null gradient or an empty stop list gives a solid default colour; the !! is reached
        // only once the stops have been found non-empty, so spec is non-null there.
        return if (spec?.stops.isNullOrEmpty()) SolidColor(default) else FlowLayoutComposer.createGradientBrush(spec!!)
    }

    /**
     * Only the first stop is used; a null gradient or empty stops give the default.
     */
    private fun colorOf(gradient: ColorGradient?, default: Color): Color =
        gradient?.stops?.firstOrNull()?.let { ThemeColors2.specToColor(it) } ?: default

    @Composable
    private fun Rows() {
        Column(Modifier.fillMaxWidth().background(backColor).padding(bottom = 8.dp)) {
            // Reads rowsState.value inside composition, which is what ties it to setViewAdapter's
            // updates.
            for (row in rowsState.value) Row(row)
        }
    }

    @Composable
    private fun Row(item: PageItemData) {
        when (item.itemType) {
            // Headings are always 20 sp bold, whatever size headerTextStyle has, and only the
            // TextAlign half of the alignment pair is used.
            PageItemData.PageItemType.HEADING -> {
                val align = alignmentOf(item.textAlignment)
                Text(
                    text = html(item.text),
                    style = headerTextStyle.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold),
                    textAlign = align.second,
                    modifier = Modifier.fillMaxWidth().padding(paddingStart, paddingTop, paddingEnd, paddingBottom)
                )
            }
            PageItemData.PageItemType.TEXT, PageItemData.PageItemType.TITLE -> {
                // Text and title rows with null or empty text draw nothing.
                if (!item.text.isNullOrEmpty()) {
                    val align = alignmentOf(item.textAlignment)
                    PageDetailText(this, item.text ?: "", align.first, align.second).invoke()
                }
            }
            // The outer padding applies the row margins, then the tinted background and tap area,
            // then 8 dp of inner padding; a tap passes the raw, unstripped text.
            PageItemData.PageItemType.CODE -> Text(
                text = html(item.text),
                fontFamily = FontFamily.Monospace,
                fontSize = 13.sp,
                color = textColor,
                modifier = Modifier.fillMaxWidth().padding(paddingStart, paddingTop, paddingEnd, paddingBottom)
                    .background(Color(0x14000000)).clickable { pageClickListener?.openDataListing(item.text) }.padding(8.dp)
            )
            // A separator defaults to 1 dp high and a spacer to 16; both go through heightOf.
            PageItemData.PageItemType.SEPARATOR ->
                PageDetailBackground(this, heightOf(item.height, 1), brushOf(item.separatorColor, ThemeColors2.Grey222))
            PageItemData.PageItemType.SPACER -> PageDetailDivider(this, heightOf(item.height, 16))
            // The bottom margin is 0 here, and a tap opens the image only when a URL is present.
            PageItemData.PageItemType.IMAGE -> Column(
                Modifier.padding(paddingStart, paddingTop, paddingEnd, 0.dp)
                    .clickable { item.imageUrl?.let { pageClickListener?.openImage(it) } }
            ) {
                PageDetailCard(
                    ratioOf(item.aspectRatio), shapeOf(item.imageShape), this@AMSPageDetailView,
                    item.imageUrl ?: "", item.centerCrop
                ).invoke()
            }
            PageItemData.PageItemType.BUTTON -> {
                // The text colour, defaulting to white, is packed into a LongRef for
                // PageDetailContent2.
                val color = Ref.LongRef().apply {
                    element = colorOf(item.textColor, Color.White).value.toLong()
                }
                PageDetailContent2(
                    this, brushOf(item.buttonColor, ThemeColors2.Grey26),
                    PageDetailItemClickAction(this, item), html(item.text), color
                ).invoke()
            }
            // An empty link draws nothing, because EmbeddedPage returns early.
            PageItemData.PageItemType.YOUTUBE_VIDEO -> EmbeddedPage(item.link ?: "")
            PageItemData.PageItemType.VIDEO -> Video(item)
            PageItemData.PageItemType.GALLERYPOSTS -> Gallery(item)
            PageItemData.PageItemType.ATTRIBUTES -> Attributes(item)
            PageItemData.PageItemType.TAG_LIST -> Chips(item.tagList?.map { PageSummary(it.id, it.name) } ?: emptyList())
            PageItemData.PageItemType.POST_HEADING -> PageDetailContent3(this, headingOf(item))
            // The factory runs when the row enters composition: it creates an empty container and
            // asks the listener to load the ad into it, passing the type name, the ad id and the
            // type.
            PageItemData.PageItemType.BANNERADS, PageItemData.PageItemType.CUSTOMADS -> AndroidView(
                factory = { ctx ->
                    LinearLayout(ctx).also { container ->
                        pageClickListener?.loadAd(item.itemType.name, item.adId, item.itemType, container)
                    }
                },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    /** The post heading's display model: chips, title, avatar, author, date and featured mark. */
    private fun headingOf(item: PageItemData): PageItemData = PageItemData().apply {
        itemType = PageItemData.PageItemType.POST_HEADING
        galleryItems = item.categoryList?.let { chips -> ArrayList(chips.map { PageSummary(it.id, it.name) }) }
        title = html(item.text)
        // An empty image URL becomes null, so an empty string is never treated as an avatar link.
        link = item.imageUrl?.takeIf { it.isNotEmpty() }
        text = item.authorName
        secondaryText = item.publishDate
        clickable = item.isFeatured
    }

    @Composable
    private fun Chips(chips: List<PageSummary>) {
        // An empty list draws nothing, not even the row's margins.
        if (chips.isEmpty()) return
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())
                .padding(paddingStart, paddingTop, paddingEnd, paddingBottom)
        ) {
            for (chip in chips) {
                Text(
                    text = "#" + (chip.description ?: ""),
                    style = textStyle,
                    color = textColor,
                    modifier = Modifier.clip(RoundedCornerShape(16.dp))
                        .border(BorderStroke(1.dp, labelColor), RoundedCornerShape(16.dp))
                        .clickable(onClick = PageItemSecondaryClickAction(this@AMSPageDetailView, chip))
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                )
            }
        }
    }

    @Composable
    private fun Attributes(item: PageItemData) {
        // A null attribute list draws nothing; terms with a null label are dropped.
        val attributes = item.attributeList ?: return
        Column(Modifier.fillMaxWidth().padding(paddingStart, paddingTop, paddingEnd, paddingBottom)) {
            for (attribute in attributes) {
                val terms = attribute.terms?.mapNotNull { it.label } ?: emptyList()
                // As a list, the label becomes a header over bulleted terms; otherwise it is one
                // line, for example "Size: S, M".
                if (item.showTermsAsList) {
                    Text(text = attribute.label ?: "", style = headerTextStyle)
                    for (term in terms) Text(text = "• $term", style = contentTextStyle, modifier = Modifier.padding(start = 8.dp))
                } else {
                    Text(text = (attribute.label ?: "") + ": " + terms.joinToString(", "), style = contentTextStyle)
                }
            }
        }
    }

    @Composable
    private fun Gallery(item: PageItemData) {
        val images = item.imageList ?: return
        // A null or non-positive column count falls back to 2.
        val columns = item.column?.takeIf { it > 0 } ?: 2
        val shape = shapeOf(item.imageShape)
        Column(
            Modifier.fillMaxWidth().padding(paddingStart, paddingTop, paddingEnd, paddingBottom),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            images.chunked(columns).forEachIndexed { rowIndex, rowImages ->
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    rowImages.forEachIndexed { columnIndex, url ->
                        val position = rowIndex * columns + columnIndex
                        Image(
                            painter = rememberAsyncImagePainter(url),
                            contentDescription = null,
                            contentScale = if (item.centerCrop) ContentScale.Crop else ContentScale.Fit,
                            modifier = Modifier.weight(1f).aspectRatio(ratioOf(item.aspectRatio)).clip(shape)
                                .background(ThemeColors2.Grey235, shape)
                                .clickable { pageClickListener?.openGallery(position, this@AMSPageDetailView, images) }
                        )
                    }
                    // Pads a short last row with empty cells so its images keep the same width;
                    // for example, 5 images in 2 columns leave one spacer in the last row.
                    repeat(columns - rowImages.size) { androidx.compose.foundation.layout.Spacer(Modifier.weight(1f)) }
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    private fun EmbeddedPage(url: String) {
        // An empty URL draws nothing; the page is laid out at 16:9.
        if (url.isEmpty()) return
        AndroidView(
            factory = { ctx -> WebView(ctx).apply { settings.javaScriptEnabled = true; loadUrl(url) } },
            modifier = Modifier.fillMaxWidth().padding(paddingStart, paddingTop, paddingEnd, paddingBottom).aspectRatio(16f / 9f)
        )
    }

    @Composable
    private fun Video(item: PageItemData) {
        val url = item.link ?: return
        if (url.isEmpty()) return
        // Uses the video's own size when both sides are positive; for example, 1080 by 1920 gives
        // 0.5625, and anything else falls back to 16:9.
        val ratio = if (item.videoWidth > 0f && item.videoHeight > 0f) item.videoWidth / item.videoHeight else 16f / 9f
        AndroidView(
            factory = { ctx ->
                VideoView(ctx).apply {
                    setVideoURI(Uri.parse(url))
                    // The video does not start by itself; each tap toggles between playing and
                    // paused.
                    setOnClickListener { if (isPlaying) pause() else start() }
                }
            },
            modifier = Modifier.fillMaxWidth().padding(paddingStart, paddingTop, paddingEnd, paddingBottom).aspectRatio(ratio)
        )
    }

    private fun html(text: String?): String =
        if (text.isNullOrEmpty()) "" else Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT).toString().trim()

    /**
     * Maps 1 to end and 3 to centre; every other value gives start.
     */
    private fun alignmentOf(value: Int): Pair<BiasAlignment.Horizontal, TextAlign> = when (value) {
        1 -> BiasAlignment.Horizontal(1f) to TextAlign.End
        3 -> BiasAlignment.Horizontal(0f) to TextAlign.Center
        else -> BiasAlignment.Horizontal(-1f) to TextAlign.Start
    }

    private fun heightOf(value: String?, default: Int): Int =
        value?.toFloatOrNull()?.toInt() ?: value?.filter { it.isDigit() }?.toIntOrNull() ?: default

    private fun ratioOf(value: String?): Float =
        value?.let { runCatching { UiUtils.aspectRatioOf(it) }.getOrNull() }?.takeIf { it > 0f } ?: (16f / 9f)

    /**
     * Unknown names and null give 8 dp rounded corners.
     */
    private fun shapeOf(value: String?) = when (value) {
        "sharp_corner", "sharp" -> androidx.compose.ui.graphics.RectangleShape
        "round_corner", "round" -> RoundedCornerShape(24.dp)
        else -> RoundedCornerShape(8.dp)
    }
}
