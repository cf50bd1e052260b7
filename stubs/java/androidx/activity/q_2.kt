// Stands for Compose's Modifier.clip(shape) (R8 moved it under this name).
package androidx.activity

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object q_2 {
    fun i(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
