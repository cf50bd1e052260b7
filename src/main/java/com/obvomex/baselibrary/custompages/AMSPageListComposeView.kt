/*
 * Hosts a Compose tree inside a FrameLayout and fills it with either a paged list of pages or an
 * offline screen. setPages stores the flow and calls showPages, which replaces the ComposeView
 * content with the paging items handed to PageListLoader, plus a centered spinner while the list
 * is empty. prepareForRefresh and updateLoadingView only flip a Compose state flag read by that
 * spinner, so they change nothing on screen until setPages has set the list content. PageListRow
 * and emptyState are composables for one row and the empty state, both coloured by the
 * theme-derived textColor picked in init.
 */
package com.obvomex.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.lorbevio.android.R
import app.mlkit.LanguageUtils
import app.mlkit.ThemeColors
import app.mlkit.ThemeColors2
import app.pages.ui.PageListContentTrue
import app.pages.ui.PageListLoader
import app.pages.ui.PageNode2
import app.pages.ui.TitleStateSetter
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Ref

/**
 * The pages list: the pages of the paged flow it is given, one row each (title, arrow), with
 * pull-to-refresh, a loader and the no-internet / no-pages states. Taps and load events go to
 * [listener].
 */
class AMSPageListComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** What the pages list reports. */
    interface PageListListener {
        fun onRefresh()
        fun onLoadError()
        fun onLoading()
        fun onPageClick(page: PageNode2)
    }

    /**
     * Row taps are reported through this; while it is null, taps are dropped.
     */
    var listener: PageListListener? = null
    /**
     * Created eagerly so init can add it as the only child, filling the whole layout.
     */
    var composeView: ComposeView? = ComposeView(context)
    /**
     * Overwritten in init from the theme; it is a plain field, not Compose state, so changing it
     * later does not recompose content already set.
     */
    var backgroundColor: Color = Color.White
    var textColor: Color = Color(0xFF1A1A1A)
    var pullToRefreshEnabled: Boolean = true
    val viewContext: Context? get() = context

    /**
     * Compose state so that prepareForRefresh and updateLoadingView recompose the content from
     * showPages; only that content reads it.
     */
    private val loadingState = mutableStateOf(false)
    /**
     * Kept so showPages can rebuild the list; while it is null, showPages does nothing.
     */
    private var pages: Flow<PagingData<PageNode2>>? = null

    init {
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The theme mode is read once here, so a later theme switch does not recolour this view.
        val dark = ThemeColors.themeMode == ThemeColors.ThemeMode.DARK
        backgroundColor = if (dark) ThemeColors2.Grey26 else ThemeColors2.White
        textColor = if (dark) ThemeColors2.White else ThemeColors2.Grey26
    }

    fun setPageListListener(listener: PageListListener?) {
        this.listener = listener
    }

    /** Shows the pages of this paged flow. */
    fun setPages(flow: Flow<PagingData<PageNode2>>) {
        // Each call replaces whatever content is showing, the offline screen included, with a
        // fresh collection of the new flow.
        pages = flow
        showPages()
    }

    private fun showPages() {
        val flow = pages ?: return
        // Captured here because inside the Box lambda `this` is the BoxScope, not the view that
        // PageListLoader needs.
        val view = this
        composeView?.setContent {
            val items = flow.collectAsLazyPagingItems()
            // Both modifiers are wrapped in remembered holders so the same objects survive
            // recompositions; the title gets 92% of the row width and the arrow a fixed 14dp.
            val leading = remember { Ref.ObjectRef<Modifier>().apply { element = Modifier.weight1() } }
            val trailing = remember { Ref.ObjectRef<Modifier>().apply { element = Modifier.size(14.dp) } }
            Box(Modifier.fillMaxSize()) {
                PageListLoader(items, view, leading, trailing).invoke()
                val loading = items.loadState.refresh is androidx.paging.LoadState.Loading
                // The spinner shows only over an empty list. Example: after prepareForRefresh with
                // 10 items loaded, itemCount is 10, so no centre spinner appears even though the
                // flag is true.
                if ((loading || loadingState.value) && items.itemCount == 0) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center), color = textColor)
                }
            }
        }
    }

    /** Before a pull-to-refresh reloads: the loader shows again. */
    fun prepareForRefresh() {
        loadingState.value = true
    }

    /** A load finished: the loader goes. */
    fun updateLoadingView() {
        loadingState.value = false
    }

    fun showOfflineView() {
        // Replaces the list content; loadingState is left untouched, and the list comes back only
        // through another setPages call.
        composeView?.setContent { PageListContentTrue(this).invoke() }
    }

    /** One page row: its title (translated when translation is on) and an arrow. */
    @Composable
    fun PageListRow(page: PageNode2, leading: Modifier, trailing: Modifier) {
        // Keyed on page so a different page starts from its untranslated title; the translation
        // callback later overwrites this state.
        val title = remember(page) { mutableStateOf<String?>(page.title) }
        val setter = remember(title) { TitleStateSetter(title) }
        // Restarts whenever the title changes; a null title is passed to translate as an empty
        // string, and the result reaches the row through the setter.
        androidx.compose.runtime.LaunchedEffect(page.title) { LanguageUtils.translate(page.title ?: "") { setter(it) } }
        // The whole column, divider included, is the tap target.
        Column(Modifier.fillMaxWidth().clickable { listener?.onPageClick(page) }) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp)
            ) {
                Text(
                    text = title.value ?: "",
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = leading
                )
                // The arrow is tinted at half the text colour's alpha, so it follows the theme.
                Image(
                    painter = painterResource(R.drawable.ic_arrow_next),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(textColor.copy(alpha = 0.5f)),
                    modifier = trailing
                )
            }
            Divider(color = textColor.copy(alpha = 0.1f))
        }
    }

    /**
     * Caps the title at 92% of the row width, leaving the rest for the arrow.
     */
    private fun Modifier.weight1(): Modifier = this.fillMaxWidth(0.92f)

    companion object {
        /** The empty state: the icon, and a line saying there is no internet or nothing to show. */
        @Composable
        fun emptyState(view: AMSPageListComposeView, iconRes: Int, noInternet: Boolean) {
            // Lives in the companion so callers need no instance of their own, yet it still takes
            // the view to read its textColor; noInternet only chooses which string is shown.
            Column(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(160.dp))
                Text(
                    text = stringResource(if (noInternet) R.string.content_no_internet else R.string.content_no_data),
                    color = view.textColor,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
                )
            }
        }
    }
}
