/*
 * Holds a ComposableLambda that renders nothing. PageEmptyContent only performs the Compose skip
 * check: it calls skipToGroupEnd when nothing changed and the composer is skipping, and otherwise
 * emits no content.
 */
package app.pages.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object PageEmptyComposables {
    @JvmField
    val emptyComposable: ComposableLambda =
        composableLambdaInstance(1046580719, false, PageEmptyContent)

    object PageEmptyContent : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}
