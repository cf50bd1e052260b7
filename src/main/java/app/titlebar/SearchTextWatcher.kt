/*
 * After each edit of the search field, logs the text and its length and shows the clear button
 * only while the field holds text.
 */
package app.titlebar

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import logging.AppLogger

class SearchTextWatcher(private val titleBar: AMSTitleBar) : TextWatcher {
    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    override fun beforeTextChanged(seq: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val query = s.toString()
        AppLogger.log(
            "Base Library",
            "Keyboard - $query"
        )
        AppLogger.log(
            "Base Library",
            "Keyboard length - " + query.length
        )
        // For example, deleting the last character leaves length 0, so the button becomes GONE and
        // takes no layout space.
        if (query.isNotEmpty()) {
            // clearButton must be set before the first edit, or the !! throws.
            titleBar.clearButton!!.visibility = View.VISIBLE
        } else {
            titleBar.clearButton!!.visibility = View.GONE
        }
    }
}
