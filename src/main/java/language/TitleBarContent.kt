package language

import androidx.compose.runtime.Composable
import com.obvomex.baselibrary.language.AMSLanguageView

class TitleBarContent(private val view: AMSLanguageView, private val manager: TitleBarConfig) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        view.a(manager)
    }
}
