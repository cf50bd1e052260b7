package utils

import android.text.Html
import app.mlkit.LanguageUtils

/** Text helpers of the page detail rows. */
object TextUtils {
    /** Hands [onReady] the text as shown: HTML turned to plain text, then translated when translation is on. */
    fun processText(text: String, onReady: (String) -> Unit) {
        // trim drops the line breaks fromHtml leaves around block elements such as <p>.
        val plain = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT).toString().trim()
        // onReady gets the untranslated text at once, and LanguageUtils.translate may hand it a
        // second value.
        onReady(plain)
        LanguageUtils.translate(plain, onReady)
    }
}
