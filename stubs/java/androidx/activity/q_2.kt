// Stands for Compose's Modifier.clip(shape) (R8 moved it under this name).
// I(owner, signature) = kotlin-reflect's method signature qualified by its owner class.
package androidx.activity

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object q_2 {
    fun i(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    fun I(owner: Any, signature: String): String = owner.toString().replace('.', '/') + "." + signature
}
