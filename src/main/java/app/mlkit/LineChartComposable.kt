/*
 * Draws a box with the colours and stops passed alongside a clipped modifier. The clip uses
 * IconLoader's shared shape setting when useDefaultBrush is true, or otherwise rounded corners
 * sized by defaultAlpha.
 */
package app.mlkit

import androidx.compose.foundation.c_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import c0.ComposeRenderers
import i0.ShapeFactory
import androidx.compose.ui.graphics.Color
import k1.ComposeShape
import n7.ChartData

@Composable
fun LineChartComposable(
    colors: List<Color>,
    stops: List<Float>,
    useDefaultBrush: Boolean,
    defaultAlpha: Float
) {
    // Colours and stops are wrapped together and passed to the box modifier
    // below.
    val chartData = ChartData(colors, stops)

    ComposeRenderers.box(
    c_2.a(
    Modifier.let { m ->
        val shape: ComposeShape =
            if (useDefaultBrush) IconLoader.resolveShape()
            else ShapeFactory.roundedCorners(defaultAlpha)
        m.clip(shape)
    }, chartData, null, 6))
}
