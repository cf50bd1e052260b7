/*
 * Serves as a graphicsLayer block: invoke copies the five constructor values onto the layer scope.
 */
package modifiers

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape

/** The graphics-layer block of a shadowed, optionally clipped shape (elevation in pixels). */
class StrokeModifier(
    private val elevation: Float,
    private val shape: Shape,
    private val clip: Boolean,
    private val ambientColor: Color,
    private val spotColor: Color
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.shadowElevation = elevation
        scope.shape = shape
        // When clip is true, the content is also cut to shape; the shadow follows shape either
        // way.
        scope.clip = clip
        scope.ambientShadowColor = ambientColor
        scope.spotShadowColor = spotColor
    }
}
