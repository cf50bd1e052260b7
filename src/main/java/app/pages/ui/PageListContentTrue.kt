package app.pages.ui

import androidx.compose.runtime.Composer
import com.obvomex.baselibrary.custompages.AMSPageListComposeView
import app.mlkit.ThemeColors

/**
 * Content lambda for the empty state shown when there is no connection: the no-internet icon with
 * the flag set to true.
 */
class PageListContentTrue(val view: AMSPageListComposeView) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when no parameter changed and the composer allows skipping; otherwise it
        // re-emits the empty state.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            AMSPageListComposeView.emptyState(view, ThemeColors.getNoInternetIcon(), true, composer, 560)
        }
    }
}
