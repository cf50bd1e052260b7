/*
 * Composable lambda that re-renders the category screen by calling
 * AMSCategoryComposeView.renderCategoryScreen with the captured view, tags and selection. It does
 * not use the incoming flags; it passes the stored changedFlags with the lowest bit set.
 */
package app.categories.ui

import androidx.compose.runtime.Composer
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView
import app.pages.ui.PageNode2

class CategoryScreenWrapper(
    private val view: AMSCategoryComposeView,
    private val tags: List<PageNode2>,
    private val selection: CategoryValue,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        AMSCategoryComposeView.renderCategoryScreen(
            view,
            tags,
            selection,
            composer,
            changedFlags or 1
        )
    }
}
