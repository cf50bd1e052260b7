package app.moresheet

import android.widget.TextView

/**
 * Lambda that sets the text of a TextView.
 */
class TextViewSetter(
    private val textView: TextView
) : (String) -> Unit {
    /**
     * Replaces the whole text with the given translation.
     */
    override fun invoke(translation: String) {
        textView.text = translation
    }
}
