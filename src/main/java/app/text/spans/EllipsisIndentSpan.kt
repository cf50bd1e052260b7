/*
 * A leading-margin span that reserves no margin. When the layout's final line is ellipsized, it
 * translates the canvas horizontally by the sum of two widths computed from that line and the
 * paint.
 */
package app.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisIndentSpan : LeadingMarginSpan {
  override fun drawLeadingMargin(
    canvas: Canvas?,
    p: Paint?,
    x: Int,
    dir: Int,
    top: Int,
    baseline: Int,
    bottom: Int,
    text: CharSequence,
    start: Int,
    end: Int,
    first: Boolean,
    layout: Layout?
  ) {
    // Without a layout or a paint nothing can be measured, so the line draws unchanged.
    layout ?: return
    p ?: return

    val lineNo = layout.getLineForOffset(start)
    // Only the layout's last line is handled; every earlier line returns here.
    if (lineNo != layout.lineCount - 1) return

    if (layout.getEllipsisCount(lineNo) > 0) {
      val lineWidth = getLineWidth(layout, lineNo, p)
      val indent = getEllipsisWidth(layout, lineNo, p) + lineWidth
      if (indent != 0f) {
        canvas!!.translate(indent, 0f)
      }
    }
  }

  override fun getLeadingMargin(first: Boolean): Int = 0
}
