package bottommenu

import model.GradientSpec

/**
 * The bottom bar's background: a colour or gradient, and the colour of its top border line.
 */
class BottomBarBackground(
    var background: GradientSpec? = null,
    var borderColor: model.ColorStop? = null
)
