/*
 * Adds to the paint's existing horizontal skew instead of replacing it, so nested skew spans add
 * up, for both measuring and drawing.
 */
package app.text.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TextSkewSpan(
    private val skew: Float
) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) {
        tp.textSkewX += skew
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSkewX += skew
    }
}
