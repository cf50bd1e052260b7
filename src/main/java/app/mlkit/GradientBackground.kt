package app.mlkit

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import c0.ComposeRenderers
import i0.ShapeFactory
import n7.GradientBrush

/**
 * Draws an angled gradient background, clipped either to a shape built from [alpha]
 * or to the shared default shape.
 */
@Composable
fun GradientBackground(
    colors: List<Color>,
    stops: List<Float>,
    angle: Float,
    useDefaultBrush: Boolean,
    alpha: Float
) {
    // The same brush is used in both branches; only the clip shape differs.
    val baseBrush = GradientBrush(colors.toList(), stops.toList(), angle)

    ComposeRenderers.drawBackground(
        modifier = if (!useDefaultBrush) {
            // When not using the default brush, alpha is passed to ShapeFactory.create to build
            // the clip shape rather than to set opacity.
            Modifier
                .clip(ShapeFactory.create(alpha))
                .background(baseBrush)
        } else {
            val shape = IconLoader.resolveShape()
            Modifier
                .clip(shape)
                .background(baseBrush)
        }
    )
}
