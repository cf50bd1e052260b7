/*
 * Builds the same pull-to-refresh screen as PageListLoader, but without a paging source.
 * PageListContent fills the LazyColumn, and PageListRefreshAction handles the gesture. The class
 * is exposed as a (Composer, Int) function, and invoke forwards both arguments to the stored
 * composable content.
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Ref

@OptIn(ExperimentalMaterialApi::class)
class PageListScreen(
    val pageListView: AMSPageListComposeView,
    val leadingModifier: Ref.ObjectRef<Modifier>,
    val trailingModifier: Ref.ObjectRef<Modifier>,
) : Function2<Composer, Int, Unit> {
    /**
     * content is already set when this runs, because property initializers finish during
     * construction, before any call.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The composable body below runs as a (Composer, Int) function at runtime
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * refreshingState is remembered per composition and passed to PageListRefreshAction. Its value
     * drives both the pull state and the indicator below.
     */
    private val content: @Composable () -> Unit = {
        val refreshingState: MutableState<Boolean> = remember { mutableStateOf(false) }
        val pageListView = pageListView
        val pullRefreshState = rememberPullRefreshState(
            refreshingState.value,
            PageListRefreshAction(pageListView, refreshingState)
        )

        Box(
            modifier = Modifier
                .background(pageListView.backgroundColor)
                .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
        ) {
            // The 30dp bottom content padding keeps the last row off the edge. The modifier refs
            // go to PageListContent without being read here.
            LazyColumn(
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 30.dp),
                content = PageListContent(pageListView, leadingModifier, trailingModifier)
            )

            // pullRefresh above is always attached; this flag only decides whether the indicator
            // is drawn.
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
