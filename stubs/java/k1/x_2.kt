// Stands for Compose's ColorKt (minified name): i is toArgb.
package k1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object x_2 {
    @JvmStatic
    fun i(color: Color): Int = color.toArgb()
}
