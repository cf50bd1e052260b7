package utils

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Shape helpers of the page detail rows. */
object ShapeUtils {
    /** Buttons and cards: soft corners. */
    fun defaultShape(): Shape = RoundedCornerShape(8.dp)
}
