// Minified Compose name: q0_2.a = RectangleShape.
package k1

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object q0_2 {
    @JvmField
    val a: Shape = RectangleShape
}
