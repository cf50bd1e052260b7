package colors

/** Opacity 0..1 of the settings' colours as an alpha byte 0..255 (out-of-range values are clamped). */
object OpacityUtils {
    /**
     * Truncates: 0.5 gives 127, 1 gives 255, -0.2 gives 0.
     */
    fun toAlpha(opacity: Float): Int = (opacity.coerceIn(0f, 1f) * 255).toInt()
}
