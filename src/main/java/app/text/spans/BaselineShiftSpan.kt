/*
 * Shifts the baseline of spanned text by scale times the paint's ascent, the same way for
 * measuring and drawing.
 */
package app.text.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

class BaselineShiftSpan(private val scale: Float) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) {
        // Ascent is negative, so scale 0.5 with ascent -20 adds -10 to the shift and moves the
        // text up.
        tp.baselineShift += ceil(scale * tp.ascent()).toInt()
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.baselineShift += ceil(scale * textPaint.ascent()).toInt()
    }
}
