/*
 * Callable that writes every string it receives into the appearance view's version text field.
 */
package app.appearance

import com.obvomex.baselibrary.appearance.AMSAppearanceView

internal class VersionTextBinder(
    private val appearanceView: AMSAppearanceView
) : (String) -> Unit {
    override fun invoke(text: String) {
        appearanceView.tvVersion.text = text
    }
}
