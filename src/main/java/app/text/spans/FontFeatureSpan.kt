/*
 * Sets the paint's font feature settings string for both measuring and drawing, replacing whatever
 * settings were set earlier.
 */
package app.text.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontFeatureSpan(private val featureSettings: String) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.fontFeatureSettings = featureSettings
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.fontFeatureSettings = featureSettings
    }
}
