/*
 * Converts a pixel spacing into the paint's em-based letter spacing by dividing it by text size
 * times horizontal scale.
 */
package app.text.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class RelativeLetterSpacingSpan(
    private val emSpacing: Float
) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) {
        val emWidth = tp.textScaleX * tp.textSize
        if (emWidth != 0f) {
            // Example: emSpacing 2, textSize 20 and scale 1 give 0.1. A zero product leaves the
            // spacing unchanged instead of dividing by zero.
            tp.letterSpacing = emSpacing / emWidth
        }
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        val emWidth = textPaint.textScaleX * textPaint.textSize
        if (emWidth != 0f) {
            textPaint.letterSpacing = emSpacing / emWidth
        }
    }
}
