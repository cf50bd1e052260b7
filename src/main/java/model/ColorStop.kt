package model

/**
 * One colour stop of a settings colour: a hex colour and its opacity (0..1, null = opaque).
 */
class ColorStop {
    var color: String? = null
    var opacity: Float? = null

    /**
     * Assigns as given; an opacity outside 0..1 is not clamped here.
     */
    fun setColorValue(value: String?) {
        color = value
    }

    fun setOpacityValue(value: Float?) {
        opacity = value
    }
}
