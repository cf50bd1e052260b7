package app.mlkit

import androidx.activity.q_2
import androidx.compose.foundation.c_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import c0.ComposeRenderers
import i0.ShapeFactory
import k1.ComposeOffset
import k1.ComposeShape
import n7.ChartData

@Composable
fun LineChartComposable(
    points: List<ComposeOffset>,
    compressedInputPoints: List<Float>,
    isMonochrome: Boolean,
    cornerRadius: Float
) {
    // Points and compressed input values are wrapped together and passed to the box modifier
    // below.
    val chartData = ChartData(points, compressedInputPoints)

    // The shape logic matches ShapedBoxComposable so charts and boxes share the same outline in
    // monochrome mode.
    ComposeRenderers.box(
    c_2.a(
    Modifier.let { m ->
        val shape: ComposeShape =
            if (isMonochrome) IconLoader.resolveShape()
            else ShapeFactory.roundedCorners(cornerRadius)
        q_2.i(m, shape)
    }, chartData, null, 6))
}
