package model

/**
 * A settings colour as a list of stops: one stop is a plain colour, more make a gradient.
 */
class GradientSpec {
    var colors: List<ColorStop>? = null

    /**
     * The same list as colors; null when no stops are set.
     */
    fun getColorStops(): List<ColorStop>? = colors
}
