/*
 * Composable wrapper bound to one view. It shows that view's empty state with the icon from
 * ThemeColors2.getNoInternetIcon() and the flag true.
 */
package app.pages.ui

import androidx.compose.runtime.Composable
import com.obvomex.baselibrary.custompages.AMSPageListComposeView
import app.mlkit.ThemeColors2

class PageListContentTrue(val view: AMSPageListComposeView) {
    @Composable
    operator fun invoke() {
        AMSPageListComposeView.emptyState(view, ThemeColors2.getNoInternetIcon(), true)
    }
}
