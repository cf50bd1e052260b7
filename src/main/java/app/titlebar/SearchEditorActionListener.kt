/*
 * Handles keyboard actions from the search field. On the search action it passes non-empty text to
 * the title bar's listener through onSearchSubmitted, hides the soft keyboard and reports the
 * event as consumed. Any other action returns false, so the default editor handling still runs.
 */
package app.titlebar

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class SearchEditorActionListener(private val titleBar: AMSTitleBar) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        val query = v.text.toString()
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            try {
                // Empty text skips the submit but still hides the keyboard.
                if (query.isNotEmpty()) {
                    titleBar.titleBarListener?.onSearchSubmitted(query)
                }
                val inputMethodManager = titleBar.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The window token comes from searchEditText, not from v, so a null searchEditText
                // throws here and the exception is printed.
                inputMethodManager.hideSoftInputFromWindow(titleBar.searchEditText!!.windowToken, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Set even when submitting or hiding the keyboard failed, so the search action is
            // always consumed.
            handled = true
        }
        return handled
    }
}
