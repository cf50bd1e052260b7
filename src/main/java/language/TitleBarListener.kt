/*
 * Bridges title bar actions to TitleBarConfig. Of the five callbacks, only setLayout acts,
 * forwarding its button to the listener the config holds at that moment.
 */
package language

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import app.titlebar.TitleBarActionListener

class TitleBarListener(private val manager: TitleBarConfig) : TitleBarActionListener {
    override fun onNavigateBack() {
    }

    override fun onItemSelected(selectedItem: AMSTitleBar.RightButton) {
    }

    override fun onSearchSubmitted(textValue: String) {

    }

    override fun onClearSearch() {
    }

    override fun setLayout(titleBarItem: AMSTitleBar.LeftButton) {
        // Reads manager.listener on each call, so a listener set after construction is used, and
        // the call is skipped while it is null.
        manager.listener?.onTitleBarRightClick(titleBarItem)

    }
}
