package app.pages.ui

import androidx.compose.runtime.Composer
import com.obvomex.baselibrary.custompages.AMSPageListComposeView
import app.mlkit.ThemeColors

/**
 * Same shape as the true variant, but shows the no-post icon with the flag set to false.
 */
class PageListContentFalse(val view: AMSPageListComposeView) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips recomposition only when nothing changed and skipping is permitted.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            AMSPageListComposeView.emptyState(view, ThemeColors.getNoPostIcon(), false, composer, 560)
        }
    }
}
