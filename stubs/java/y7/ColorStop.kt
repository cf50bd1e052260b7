// Minified base-library name: one colour stop of a gradient (hex colour, alpha 0..1, position "NN%").
package y7

class ColorStop {
    var color: String? = null
    var alpha: Float? = null
    var position: String? = null
}
