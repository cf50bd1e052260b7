// Minified Kotlin-math name: toAlpha(f) = f rounded to the nearest Int.
package b1

import kotlin.math.roundToInt

object ColorMath {
    fun toAlpha(value: Float): Int = value.roundToInt()
}
