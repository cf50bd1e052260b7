package app.pages.ui

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.obvomex.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Ref

/**
 * Fills the LazyColumn with one item per loaded page, then reacts to the paging load states.
 */
class PageListBuilder(
    val pagesState: o4.a_2<PageNode2>,
    val pageListView: AMSPageListComposeView,
    val leadingModifier: Ref.ObjectRef<Modifier>,
    val trailingModifier: Ref.ObjectRef<Modifier>,
) : Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        // The item count is read on each build, so the list size follows the loaded data.
        scope.items(
            count = pagesState.d.value.c()
        ) {
            PageListItem(
                pagesState,
                pageListView,
                leadingModifier,
                trailingModifier
            ).invoke(this, it, currentComposer, 0)
        }

        // A b_2 state in either a or c wins over every other state, so errors and loading are then
        // not reported.
        if (pagesState.d().a is n4.k0_2.b_2 || pagesState.d().c is n4.k0_2.b_2) {
            null
        } else when {
            // An a_2 state in a or c notifies the listener's error callback and logs.
            pagesState.d().a is n4.k0_2.a_2 || pagesState.d().c is n4.k0_2.a_2 -> {
                pageListView.listener?.onLoadError()
                a6.a_2.t(
                    "Base Library",
                    "Inside Load State Error"
                )
            }
            // Only a is checked for the loading state.
            pagesState.d().a is n4.k0_2.c_2 -> {
                a6.a_2.t(
                    "Base Library",
                    "Inside Load State loading"
                )
                pageListView.listener?.onLoading()

                // Both branches refresh the loading view; with no items loaded the whole view is
                // also replaced by PageListContentFalse. composeView must be non-null here.
                if (pagesState.d.value.c() > 0) {
                    pageListView.updateLoadingView()
                } else {
                    pageListView.updateLoadingView()
                    pageListView.composeView!!.setContent {
                        PageListContentFalse(
                            pageListView
                        ).invoke(currentComposer, 0)
                    }
                }
            }
            else -> null
        }
    }
}
