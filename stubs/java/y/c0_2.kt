// Minified Compose animation name: c0_2.c = LinearEasing.
package y

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

object c0_2 {
    @JvmField
    val c: Easing = LinearEasing
}
