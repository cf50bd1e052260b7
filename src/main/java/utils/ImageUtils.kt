package utils

import app.mlkit.ThemeColors2

/** Image helpers of the page detail rows. */
object ImageUtils {
    /** The placeholder drawable for the theme in force. */
    fun placeholderImage(): Int = ThemeColors2.getPlaceholderIcon()
}
