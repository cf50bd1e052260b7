package common

import android.content.Context
import android.graphics.Color
import app.mlkit.ThemeColors
import settings.ColorUtils

/** Theme mode and colour helpers of the start screen. */
object ThemeUtils {
    val themeMode: ThemeColors.ThemeMode get() = ThemeColors.themeMode

    fun getThemeMode(context: Context): ThemeColors.ThemeMode = ColorUtils.getThemeMode(context)

    /** ARGB colour of "#RRGGBB" with the alpha given as "0".."1". */
    fun colorWithAlpha(hex: String, alpha: String): Int {
        // Non-numeric alpha counts as opaque and out-of-range alpha is clamped. For example, "0.5"
        // gives 127 (0.5 × 255 = 127.5, truncated).
        val a = ((alpha.toFloatOrNull() ?: 1f).coerceIn(0f, 1f) * 255).toInt()
        // A hex string parseColor cannot read throws IllegalArgumentException.
        val rgb = Color.parseColor(hex)
        return Color.argb(a, Color.red(rgb), Color.green(rgb), Color.blue(rgb))
    }
}
