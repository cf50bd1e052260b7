package language

import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface LanguageListener {
    fun onTitleBarItemClick(titleBarItem: AMSTitleBar.LeftButton)
    /**
     * Both callbacks are passed in so the caller decides what confirming and cancelling do.
     */
    fun showDialog(
        title: String,
        subTitle: String,
        button: String,
        onDoneClick: () -> Unit,
        onCancelClick: () -> Unit
    )
}
