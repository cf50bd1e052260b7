package adapters

import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Shape

/** A Compose shape. */
typealias ComposeShape = Shape

/** Colours the shadow/stroke layer uses when none is given. */
object ComposeColors {
    /**
     * Compose's DefaultShadowColor, which is opaque black.
     */
    val defaultColor = DefaultShadowColor
}
