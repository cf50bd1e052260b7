/*
 * Callback contract for a language screen: a title bar button click, and a request for a
 * confirmation dialog that reports its outcome through the cancel or confirm lambda.
 */
package language

import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface LanguageListener {
    fun onTitleBarRightClick(button: AMSTitleBar.LeftButton)
    fun showLanguageChangeDialog(
        languageName: String,
        languageCode: String,
        languageTitle: String,
        cancel: () -> Unit,
        onLanguageChangeConfirm: () -> Unit
    )
}
