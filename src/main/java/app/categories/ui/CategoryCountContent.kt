/*
 * Draws the category view's empty state with the theme's no-post icon, passing false as the second
 * argument.
 */
package app.categories.ui

import androidx.compose.runtime.Composable
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView
import app.mlkit.ThemeColors2

internal class CategoryCountContent(
    private val categoryView: AMSCategoryComposeView
) {
    @Composable
    operator fun invoke() {
        categoryView.EmptyView(ThemeColors2.getNoPostIcon(), false)
    }
}
