// Minified base-library name: a radial gradient brush of colours at the given stops (0..1), centred in the area.
package n7

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush

class ChartData(
    private val colors: List<Color>,
    private val stops: List<Float>,
) : ShaderBrush() {
    override fun createShader(size: Size): Shader = RadialGradientShader(
        center = Offset(size.width / 2f, size.height / 2f),
        radius = maxOf(size.width, size.height, 1f) / 2f,
        colors = colors,
        colorStops = stops.takeIf { it.size == colors.size },
    )
}
