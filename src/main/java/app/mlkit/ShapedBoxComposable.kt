/*
 * Draws a box filled with fillColor. It is clipped to IconLoader's shared shape when isMonochrome
 * is true, or otherwise to corners of cornerRadius.
 */
package app.mlkit

import androidx.compose.foundation.c_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import c0.ComposeRenderers
import i0.ShapeFactory
import k1.ComposeShape

@Composable
fun ShapedBoxComposable(
    isMonochrome: Boolean,
    cornerRadius: Float,
    fillColor: Color
) {

    val mod = Modifier.let { m ->
        val shape: ComposeShape =
            if (isMonochrome) IconLoader.resolveShape()
            else ShapeFactory.roundedCorners(cornerRadius)

        m.clip(shape)
    }

    ComposeRenderers.box(c_2.c(mod, fillColor))
}
