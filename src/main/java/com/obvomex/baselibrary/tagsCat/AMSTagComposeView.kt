package com.obvomex.baselibrary.tagsCat

import android.content.Context
import android.graphics.Color as AndroidColor
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import app.categories.ui.TagActionListener
import app.categories.ui.TagLazyList
import app.categories.ui.TagListStyle
import app.categories.ui.TagRowContent2
import app.mlkit.FlowLayoutComposer
import app.mlkit.ThemeColors
import app.mlkit.ThemeColors2
import app.pages.ui.PageNode2

/**
 * The tags screen's view: the tags it is given as a list (uiType 0 and 2) or as wrapping chips
 * (uiType 1), paged or not, with a loader and a status image. A tap on a tag goes to the
 * listener's onTagRemoved (which opens the tag's posts).
 */
class AMSTagComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @JvmField
    var listener: TagActionListener? = null
    val tagListener: TagActionListener? get() = listener

    private val composeView = ComposeView(context)
    var noDataView: ImageView? = ImageView(context)
    var progressView: ProgressBar? = ProgressBar(context)
    var shimmerView: ComposeView? = ComposeView(context)
    var useComposeLoader = true
    var loaderColor: Int = AndroidColor.GRAY

    /** The paged tags last given to [setPagingItems]. */
    var pagingItems: LazyPagingItems<PageNode2>? = null
        private set

    private var tags: List<PageNode2> = emptyList()
    private var style = TagListStyle(0)
    private val versionState = mutableStateOf(0)
    var viewType: String = ""
        private set

    var backgroundBrush: Brush = SolidColor(Color.White)
    var textColor: Color = Color.Black
    var textStyle: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    var tagBackgroundBrush: Brush = SolidColor(Color(0xFFEFEFEF))
    var tagTextColor: Color = Color.Black
    var tagTextStyle: TextStyle = TextStyle(fontSize = 14.sp)

    init {
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(shimmerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(noDataView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(progressView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        noDataView?.visibility = View.GONE
        progressView?.visibility = View.GONE
        shimmerView?.visibility = View.GONE
        composeView.setContent {
            versionState.value
            renderTags(true)
        }
    }

    fun setListener(listener: TagActionListener?) {
        this.listener = listener
    }

    /** Shows these tags (not paged) in the style's layout. */
    fun setTagItems(items: List<PageNode2>, style: TagListStyle) {
        tags = items
        applyStyle(style)
        versionState.value++
    }

    /** Takes the paged tags collected where it is called (a hidden host) and shows them in this view, as a list; keeps them for refresh. */
    @Composable
    fun setPagingItems(items: LazyPagingItems<PageNode2>, style: TagListStyle) {
        applyStyle(style)
        if (items.itemCount > 0) hideLoaders()
        SideEffect {
            if (pagingItems !== items) {
                pagingItems = items
                versionState.value++
            }
        }
    }

    @Composable
    private fun PagedTags(items: LazyPagingItems<PageNode2>) {
        val list = object : AbstractList<PageNode2>() {
            override val size: Int get() = items.itemCount
            override fun get(index: Int): PageNode2 = items[index] ?: PageNode2()
        }
        Box(Modifier.fillMaxSize().background(backgroundBrush)) {
            TagRowContent2(this@AMSTagComposeView, list).invoke()
        }
    }

    /** The tags arrived: the loaders go and the tags show. */
    fun onDataLoaded(from: String) {
        hideLoaders()
        noDataView?.visibility = if (tags.isEmpty() && pagingItems == null) View.VISIBLE else View.GONE
        if (tags.isEmpty() && pagingItems == null) noDataView?.setImageResource(ThemeColors2.getNoPostIcon())
        versionState.value++
    }

    fun showError() {
        showStatusImage(ThemeColors2.getTimeoutIcon(), false)
    }

    fun showStatusImage(res: Int, noInternet: Boolean) {
        hideLoaders()
        noDataView?.setImageResource(res)
        noDataView?.contentDescription = if (noInternet) "no internet" else "no data"
        noDataView?.visibility = View.VISIBLE
    }

    private fun hideLoaders() {
        progressView?.visibility = View.GONE
        shimmerView?.visibility = View.GONE
    }

    private fun applyStyle(style: TagListStyle) {
        this.style = style
        val dark = ThemeColors.themeMode == ThemeColors.ThemeMode.DARK
        backgroundBrush = style.backgroundColor?.takeIf { !it.stops.isNullOrEmpty() }
            ?.let { FlowLayoutComposer.createGradientBrush(it) }
            ?: SolidColor(if (dark) ThemeColors2.Grey26 else ThemeColors2.White)
        textColor = style.textColor?.let { ThemeColors2.specToColor(it) } ?: if (dark) ThemeColors2.White else ThemeColors2.Black
        tagTextColor = textColor
        tagBackgroundBrush = style.imageOverlayColor?.takeIf { !it.stops.isNullOrEmpty() }
            ?.let { FlowLayoutComposer.createGradientBrush(it) }
            ?: SolidColor(if (dark) ThemeColors2.Grey65 else ThemeColors2.Grey235)
    }

    /** The tags: paged ones (uiType 0) as a list; the others as wrapping chips for uiType 1, a list otherwise. */
    @Composable
    fun renderTags(visible: Boolean) {
        versionState.value // read here too: a call with the same arguments is skipped when only the caller recomposes
        val paged = pagingItems
        if (paged != null && style.uiType == 0) return PagedTags(paged)
        if (!visible || tags.isEmpty()) return
        Box(Modifier.fillMaxSize().background(backgroundBrush)) {
            if (style.uiType == 1) {
                LazyColumn(Modifier.fillMaxSize()) {
                    with(TagLazyList(this@AMSTagComposeView, tags)) { invoke() }
                }
            } else {
                TagRowContent2(this@AMSTagComposeView, tags).invoke()
            }
        }
    }

    fun onTagClick(list: List<PageNode2>, index: Int) {
        listener?.onTagRemoved(list[index])
    }

    fun setViewType(type: String) {
        viewType = type
    }
}
