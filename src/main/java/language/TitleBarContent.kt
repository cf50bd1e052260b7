/*
 * Composable that passes the given TitleBarConfig to the view's a method and emits nothing else of
 * its own.
 */
package language

import androidx.compose.runtime.Composable
import com.obvomex.baselibrary.language.AMSLanguageView

@Composable
fun TitleBarContent(view: AMSLanguageView, manager: TitleBarConfig) {
    view.a(manager)
}
