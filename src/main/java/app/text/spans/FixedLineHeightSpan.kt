/*
 * Forces each line to a fixed pixel height. It scales the descent by the target-to-original height
 * ratio, then sets the ascent so descent minus ascent equals the rounded-up height.
 */
package app.text.spans

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.ceil

class FixedLineHeightSpan(private val lineHeight: Float) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt
    ) {
        val height = (fm.descent - fm.ascent)
        if (height <= 0) return

        // Example: lineHeight 30.4, ascent -16, descent 4 gives 31 / 20 = 1.55, so descent becomes
        // ceil(6.2) = 7 and ascent becomes 7 - 31 = -24.
        val spacingMultiplier = ceil(this.lineHeight).toInt() * 1.0f / height

        fm.descent = ceil(fm.descent.toDouble() * spacingMultiplier).toInt()
        fm.ascent = fm.descent - ceil(this.lineHeight).toInt()
    }
}
