package ui.shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/**
 * A round ("circle") shape: corners of half the item's size, so a square item of [size] becomes a circle.
 */
class RoundShape(val size: Float) : Shape by RoundedCornerShape(50)
