/*
 * Function object that passes a title-bar left button to the appearance fragment's
 * showWithLeftButton.
 */
package app.consent

import com.obvomex.baselibrary.titlebar.AMSTitleBar

public class TitleBarClickHandler(val fragment: AppearanceFragment) : (AMSTitleBar.LeftButton) -> kotlin.Unit {
    public override fun invoke(button: AMSTitleBar.LeftButton) {
        fragment.showWithLeftButton(button, fragment)
    }
}
