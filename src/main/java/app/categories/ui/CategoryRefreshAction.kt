package app.categories.ui

import androidx.compose.runtime.MutableState
import app.pages.ui.PageNode2
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView
import settings.AppConfig

/**
 * Pull-to-refresh of the category view: with a connection the listener reloads, without one the
 * no-internet state shows. Only the top level (showRefresh) refreshes.
 */
internal class CategoryRefreshAction(
    private val categoryState: CategoryValue,
    private val categoryView: AMSCategoryComposeView,
    private val categories: List<PageNode2>,
    private val refreshing: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Levels below the top return here without touching refreshing.
        if (!categoryState.showRefresh) return
        refreshing.value = true
        if (AppConfig.isNetworkAvailable(categoryView.context)) {
            categoryView.categoryListener?.onRefresh()
        } else {
            categoryView.showNoInternet()
        }
        // Cleared as soon as the listener call returns, on both branches.
        refreshing.value = false
    }
}
