package app.titlebar

import android.view.View
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * Listener for the click events of the web titlebar.
 */
interface WebTitleBarListener {
    /**
     * Lets the web title bar host a caller-supplied view.
     */
    fun setCustomView(customView: View?)
    fun setLayout(layout: AMSTitleBar.LeftButton?)
    fun onButtonClicked(button: AMSTitleBar.RightButton)
    fun onShow()
    /**
     * Called by the visibility observer each time the title bar becomes hidden.
     */
    fun onHide()
    fun onReset()
}
