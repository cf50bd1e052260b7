// Minified Compose name: ARGB int of a Compose Color (given as Color or as its packed Long value).
package k1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object ColorConverter {
    fun toArgb(color: Color): Int = color.toArgb()

    fun toArgb(packed: Long): Int = Color(packed.toULong()).toArgb()
}
