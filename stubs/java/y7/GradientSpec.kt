// Minified base-library name: a gradient spec (type 1 solid, 2 angled linear, 3 radial) of colour stops.
package y7

class GradientSpec {
    var stops: List<ColorStop>? = null
    var angle: Float = 0f
    var type: Int = 1
}
