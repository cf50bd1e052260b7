/*
 * Fills a LazyColumn with one row per paging slot and checks the pager's load state each time the
 * list content is built. While refresh or append is loading it does nothing. An error reports to
 * the listener. A finished refresh reports to the listener, updates the loading view, and swaps in
 * an empty-list screen when no items arrived.
 */
package app.pages.ui

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.compose.ui.Modifier
import com.obvomex.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Ref

class PageListBuilder(
    val pagesState: LazyPagingItems<PageNode2>,
    val pageListView: AMSPageListComposeView,
    val leadingModifier: Ref.ObjectRef<Modifier>,
    val trailingModifier: Ref.ObjectRef<Modifier>,
) : Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        // Row count includes placeholder slots, which PageListItem fills.
        scope.items(
            count = pagesState.itemCount
        ) {
            PageListItem(
                pagesState,
                pageListView,
                leadingModifier,
                trailingModifier
            ).invoke(this, it)
        }

        // Loading takes priority over errors: an append error during a refresh load is ignored
        // until loading ends. The branches below repeat on every rebuild while their state holds.
        if (pagesState.loadState.refresh is LoadState.Loading || pagesState.loadState.append is LoadState.Loading) {
            null
        } else when {
            pagesState.loadState.refresh is LoadState.Error || pagesState.loadState.append is LoadState.Error -> {
                pageListView.listener?.onLoadError()
                a6.a_2.t(
                    "Base Library",
                    "Inside Load State Error"
                )
            }
            // Only a (refresh) is checked for the finished state.
            pagesState.loadState.refresh is LoadState.NotLoading -> {
                a6.a_2.t(
                    "Base Library",
                    "Inside Load State loading"
                )
                pageListView.listener?.onLoading()

                // Example: a finished refresh with 0 items replaces the whole composeView content
                // with PageListContentFalse. composeView!! throws if the view has none.
                if (pagesState.itemCount > 0) {
                    pageListView.updateLoadingView()
                } else {
                    pageListView.updateLoadingView()
                    pageListView.composeView!!.setContent {
                        PageListContentFalse(
                            pageListView
                        ).invoke()
                    }
                }
            }
            else -> null
        }
    }
}
