package colors

import androidx.compose.ui.graphics.Color
import app.mlkit.ThemeColors
import app.mlkit.ThemeColors2

/** Colours of the page detail rows. */
object AppColors {
    /** Behind an image while it loads. */
    val placeholderBackground: Color
        get() = if (ThemeColors.themeMode == ThemeColors.ThemeMode.DARK) ThemeColors2.Grey65 else ThemeColors2.Grey235
}
