package helpers

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.mlkit.ThemeColors2
import com.obvomex.baselibrary.common.WidgetUi
import model.ColorStop
import model.GradientSpec

// Colours of the side menu's tiles: the settings' colour when given, else the theme's default.

val defaultLightTextColor: Color = ThemeColors2.Grey26
/**
 * Dark and light pairs below: resolveColor and resolveBackground pick one by WidgetUi.isDark() on
 * every call.
 */
val defaultDarkTextColor: Color = ThemeColors2.White
val defaultLightBorderColor: Color = ThemeColors2.Grey228
val defaultDarkBorderColor: Color = ThemeColors2.Grey65
val defaultLightBackground: Color = ThemeColors2.White
val defaultDarkBackground: Color = ThemeColors2.Grey31

/** The given settings colour, or the light/dark default of the current theme. */
fun resolveColor(light: Color, dark: Color, stop: ColorStop?): Color =
    WidgetUi.color(stop, if (WidgetUi.isDark()) dark else light)

/** The given settings colour list as colours, or the light/dark default of the current theme. */
fun resolveBackground(light: Color, dark: Color, spec: GradientSpec?): List<Color> {
    // One default for the whole list, so every stop without a usable colour falls back to the same
    // theme colour.
    val default = if (WidgetUi.isDark()) dark else light
    // A null spec, null colour list or empty list gives just the default, so brushOf never gets an
    // empty list.
    return spec?.colors?.map { WidgetUi.color(it, default) }?.takeIf { it.isNotEmpty() } ?: listOf(default)
}

/** One colour paints plain, more a vertical gradient. */
fun brushOf(colors: List<Color>): Brush =
    if (colors.size == 1) SolidColor(colors[0]) else Brush.verticalGradient(colors)

/**
 * Only the icon-set icons drawn in black ("black" colour type) are tinted with the menu colour;
 * the app's own uploaded images keep their colours.
 */
fun shouldTintIcon(iconType: String?, iconSource: String?): Boolean =
    iconSource == "black" || (iconSource == null && iconType != null && iconType != "custom")
