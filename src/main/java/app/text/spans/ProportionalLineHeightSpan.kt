/*
 * Gives the lines of a span a target height, splitting the added or removed space between ascent
 * and descent by topRatio, or by the font's own ascent share when topRatio is -1. The line
 * starting at offset 0 can keep its original ascent, and the line ending at endOffset can keep its
 * original descent. The adjusted values are computed on the first chooseHeight call and reused for
 * every later line. spanTopDelta and spanBottomDelta report how far the span's top and bottom
 * moved.
 */
package app.text.spans

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.abs
import kotlin.math.ceil

class ProportionalLineHeightSpan(
    private val lineHeight: Float,
    private val endOffset: Int,
    private val keepAscent: Boolean,
    private val keepDescent: Boolean,
    private val topRatio: Float
) : LineHeightSpan {

  /**
   * Always 0, so a line counts as first only when it starts at text offset 0.
   */
  private val startOffset = 0
  /**
   * MIN_VALUE means not yet computed; only topAscent is tested, and all four fields are set
   * together.
   */
  private var topAscent = Integer.MIN_VALUE
  private var bottomDescent = Integer.MIN_VALUE
  private var bottomAscent = Integer.MIN_VALUE
  private var topDescent = Integer.MIN_VALUE

  var spanTopDelta = 0
    private set
  var spanBottomDelta = 0
    private set

  init {
    // Throws IllegalStateException at construction for a ratio outside [0, 1] other than -1.
    check((topRatio in 0.0f..1.0f) || (topRatio == -1.0f)) {
      "topRatio should be in [0..1] range or -1"
    }
  }

  override fun chooseHeight(
    text: CharSequence?,
    start: Int,
    end: Int,
    spanstartv: Int,
    lineHeight: Int,
    fm: Paint.FontMetricsInt
  ) {
    val originalHeight = (fm.descent - fm.ascent)
    if (originalHeight <= 0) return

    val isFirstLineOfSpan = start == startOffset
    val isEndLineOfSpan = end == endOffset

    val shouldSkip = keepDescent && keepAscent

    // A single line that keeps both its ascent and its descent needs no change.
    if (isFirstLineOfSpan && isEndLineOfSpan && shouldSkip) {
      return
    }

    if (topAscent == Integer.MIN_VALUE) {
      val ceiledHeight = ceil(this.lineHeight).toInt()
      val extraHeight = ceiledHeight - originalHeight

      // -1 uses the font's ascent share; ascent -16 and descent 4 give 16 / 20 = 0.8.
      val topRatio = if (topRatio == -1.0f) {
        abs(fm.ascent.toFloat()) / (fm.descent - fm.ascent)
      } else this.topRatio

      // Example: target 30 on a height of 20 gives extra height 10; with ratio 0.8, extra =
      // ceil(0.2 * 10) = 2, so bottomDescent = 6 and bottomAscent = -24.
      val extra =
          if (extraHeight <= 0) ceil(extraHeight * topRatio).toInt() else
            ceil((1.0f - topRatio) * extraHeight).toInt()
      bottomDescent = extra + fm.descent
      bottomAscent = bottomDescent - ceiledHeight

      topAscent = if (keepAscent) fm.ascent else bottomAscent
      topDescent = if (keepDescent) fm.descent else bottomDescent

      // With neither metric kept, the example gives spanTopDelta = -16 - (-24) = 8 and
      // spanBottomDelta = 6 - 4 = 2.
      spanTopDelta = fm.ascent - topAscent
      spanBottomDelta = topDescent - fm.descent
    }

    fm.ascent = if (isFirstLineOfSpan) topAscent else bottomAscent
    fm.descent = if (isEndLineOfSpan) topDescent else bottomDescent
  }
}
