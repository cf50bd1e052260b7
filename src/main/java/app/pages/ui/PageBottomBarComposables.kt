/*
 * Holds one ComposableLambda whose body renders ComponentShowcase.TypographyPage.
 * PageBottomBarContent follows the Compose skip rule: when the change bits show nothing changed
 * and the composer is skipping, it jumps to the group end instead of composing.
 */
package app.pages.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.components.ComponentShowcase

object PageBottomBarComposables {
    @JvmField
    val bottomBarComposable: ComposableLambda =
        composableLambdaInstance(1298271813, false, PageBottomBarContent)

    object PageBottomBarContent : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ComponentShowcase.TypographyPage(composer, 8)
            }
        }
    }
}
