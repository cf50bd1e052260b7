/*
 * Sets an absolute letter spacing, in ems as the paint defines it, replacing any earlier value
 * when measuring and drawing.
 */
package app.text.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class LetterSpacingSpan(
    private val spacing: Float
) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) {
        tp.letterSpacing = spacing
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.letterSpacing = spacing
    }
}
