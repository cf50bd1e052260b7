/*
 * Builds the pull-to-refresh list screen over a LazyPagingItems source. A Box with the view's
 * background hosts a LazyColumn filled by PageListBuilder. The pull gesture calls
 * PageListRefresher, which flips refreshingState. The two modifier refs pass unchanged down to
 * every row.
 */
package app.pages.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Ref

@OptIn(ExperimentalMaterialApi::class)
class PageListLoader(
    val pagesState: LazyPagingItems<PageNode2>,
    val pageListView: AMSPageListComposeView,
    val leadingModifier: Ref.ObjectRef<Modifier>,
    val trailingModifier: Ref.ObjectRef<Modifier>,
) {

    @Composable
    operator fun invoke() {
        // Shared with PageListRefresher; its value drives both the pull state and the indicator.
        val refreshingState = remember { mutableStateOf(false) }
        val pullRefreshState = rememberPullRefreshState(
            refreshingState.value,
            PageListRefresher(pageListView, pagesState, refreshingState)
        )

        // background comes before padding, so it also covers the 10dp top and bottom padding.
        // pullRefresh is attached whether or not refresh is enabled.
        Box(
            modifier = Modifier
                .background(pageListView.backgroundColor)
                .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
        ) {
            // The 30dp bottom content padding lets the last row scroll clear of the bottom edge.
            LazyColumn(
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 30.dp),
                content = PageListBuilder(pagesState, pageListView, leadingModifier, trailingModifier)
            )

            // With pullToRefreshEnabled false, no indicator is drawn and PageListRefresher ignores
            // the gesture.
            if (pageListView.pullToRefreshEnabled) {
                PullRefreshIndicator(
                    refreshingState.value,
                    pullRefreshState,
                    Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }
}
