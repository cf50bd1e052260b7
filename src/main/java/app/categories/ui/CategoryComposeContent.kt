/*
 * Draws the categories as a list or grid inside a full-size pull-to-refresh box painted with the
 * view's background brush. One remembered refreshing flag is shared by the pull-refresh state and
 * the indicator, and CategoryRefreshAction receives that same flag object along with the settings
 * and categories.
 */
package app.categories.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.pages.ui.PageNode2
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView

internal class CategoryComposeContent(
    private val categoryView: AMSCategoryComposeView,
    private val categoryState: AMSCategoryValue,
    private val categories: List<PageNode2>
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        // Starts false and survives recomposition; because the refresh action holds this same
        // MutableState, any write through it drives both the gesture state and the spinner.
        val refreshing = remember { mutableStateOf(false) }
        val pullRefreshState = rememberPullRefreshState(
            refreshing = refreshing.value,
            onRefresh = CategoryRefreshAction(categoryState, categoryView, categories, refreshing)
        )
        Box(
            modifier = Modifier.background(categoryView.backgroundBrush).fillMaxSize().pullRefresh(pullRefreshState)
        ) {
            // uiType 0 picks the list and 1 the grid; any other value draws no categories, though
            // the background box and pull gesture remain.
            when (categoryState.uiType) {
                0 -> categoryView.CategoryListLayout(categories, categoryState)
                1 -> categoryView.CategoryGridLayout(categories, categoryState)
            }
            // The pull gesture is attached either way; showRefresh only decides whether the
            // spinner is drawn at the top center.
            if (categoryState.showRefresh) {
                PullRefreshIndicator(
                    refreshing = refreshing.value,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }
}
