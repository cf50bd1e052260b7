// Minified Compose name: Modifier.background(brush, shape) / Modifier.background(packed colour).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object c_2 {
    /**
     * Ignores defaultsMask, unlike a Kotlin default-argument bridge; here only a null shape
     * becomes RectangleShape.
     */
    @Suppress("UNUSED_PARAMETER")
    fun a(modifier: Modifier, brush: Brush, shape: Shape?, defaultsMask: Int): Modifier =
        modifier.background(brush, shape ?: RectangleShape)

    fun c(modifier: Modifier, color: Color): Modifier = modifier.background(color)
}
