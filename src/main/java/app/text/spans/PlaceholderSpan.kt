/*
 * A replacement span that draws nothing and takes zero width while giving its line the font's
 * vertical metrics. The text layout calls getSize, which records the paint's integer font metrics,
 * sets the size fields and marks the span laid out. getHeight and getWidth throw until that has
 * happened, and getFontMetrics fails before then because its field is lateinit.
 */
package app.text.spans

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PlaceholderSpan : ReplacementSpan() {
    /**
     * Assigned on every getSize call; reading it before the first call throws.
     */
    private lateinit var fontMetrics: Paint.FontMetricsInt

    private var width = 0
    private var height = 0

    /**
     * Becomes true at the start of the first getSize call and is never reset.
     */
    private var laidOut = false

    fun getFontMetrics(): Paint.FontMetricsInt =
            fontMetrics

    fun getHeight(): Int {
        if (!laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        }

        return height
    }

    fun getWidth(): Int {
        if (!laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        }

        return width
    }

    /**
     * Draws nothing, so the spanned characters are not rendered.
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int,
        paint: Paint
    ) = Unit

    @SuppressLint("DocumentExceptions")
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        laidOut = true

        paint.textSize
        fontMetrics = paint.fontMetricsInt

        // Rejects metrics whose descent is not below the ascent, because such a line would have
        // zero or negative height.
        if (fontMetrics.run { descent <= ascent }) {
            throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
        }

        // Both sizes are zero, so the span adds no width to the line.
        width = ceil(0.0f).toInt()
        height = ceil(0.0f).toInt()

        // fm is null when the caller wants only the width. Otherwise the line metrics are replaced
        // with the font's, and the ascent is raised to at least the placeholder height above the
        // baseline.
        fm?.let {
            fm.ascent = getFontMetrics().ascent
            fm.descent = getFontMetrics().descent
            fm.leading = getFontMetrics().leading
            // With height 0 and ascent -12, -12 > 0 is false and the ascent stays -12; top and
            // bottom then widen to cover the final ascent and descent.
            if (fm.ascent > -(getHeight())) {
                fm.ascent = -(getHeight())
            }
            // Update the top and bottom values of fontMetricsInt
            fm.top = min(getFontMetrics().top, fm.ascent)
            fm.bottom = max(getFontMetrics().bottom, fm.descent)
        }

        return getWidth()
    }
}
