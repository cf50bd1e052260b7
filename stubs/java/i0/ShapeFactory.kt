// Minified Compose name for RoundedCornerShape factories (corner size in dp, or in percent).
package i0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object ShapeFactory {
    fun create(cornerDp: Float): Shape = RoundedCornerShape(cornerDp.dp)

    fun roundedCorners(cornerDp: Float): Shape = RoundedCornerShape(cornerDp.dp)

    fun roundedCornersPercent(percent: Int): Shape = RoundedCornerShape(percent)
}
