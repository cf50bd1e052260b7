// Compose ui-text's ellipsized-line padding helpers (internal there), split as EllipsisIndentSpan calls them.
package app.text.spans

import android.graphics.Paint
import android.text.Layout

/** How far the line's left edge lies before 0 (0 when it doesn't). */
fun getLineWidth(layout: Layout, lineNo: Int, paint: Paint): Float {
    val left = layout.getLineLeft(lineNo)
    return if (left < 0f) -left else 0f
}

/** The room left on the line after the text up to the ellipsis and the ellipsis itself. */
fun getEllipsisWidth(layout: Layout, lineNo: Int, paint: Paint): Float {
    val left = layout.getLineLeft(lineNo)
    if (left >= 0f) return 0f
    val ellipsisIndex = layout.getLineStart(lineNo) + layout.getEllipsisStart(lineNo)
    val length = layout.getPrimaryHorizontal(ellipsisIndex) - left + paint.measureText("\u2026")
    return layout.width - length
}
