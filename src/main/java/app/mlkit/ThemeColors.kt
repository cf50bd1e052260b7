/*
 * Holds the app's mutable theme state as one singleton: gradient specs, text and font defaults,
 * and layout and theme flags. Its helpers turn the first stop of a gradient into an ARGB int and
 * load fonts from resources or assets, falling back to Typeface.DEFAULT. setTheme writes the mode
 * into both this object and ThemeColors2 and then derives the placeholder colors. Those colors
 * stay Unspecified until setTheme has run at least once.
 */
package app.mlkit

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import app.lorbevio.android.R
import logging.AppLogger
import b1.ColorMath
import y7.ColorStop
import y7.GradientSpec

object ThemeColors {
    /**
     * defaultGradient feeds getGradient, primaryGradient feeds getNonEmptyPrimary, and
     * secondaryGradient feeds getSecondaryColor.
     */
    var primaryGradient: GradientSpec? = null
    var secondaryGradient: GradientSpec? = null
    var tertiaryGradient: GradientSpec? = null
    var defaultGradient: GradientSpec? = null
    var accentGradient: GradientSpec? = null
    var textSizeScale: Float? = 16f
    /**
     * -0x1 is the ARGB int 0xFFFFFFFF, opaque white.
     */
    var defaultTextColor: Int? = -0x1
    var defaultFontName: String = "Poppins-SemiBold"
    var sizeScale: Float = 0f
    var spacing: Int = 10
    var useGradient: Boolean = false
    var useDarkTheme: Boolean = false
    /**
     * FlowLayoutComposer's row placement reads this flag and reverses and right-aligns each row
     * when it is true.
     */
    var useSystemTheme: Boolean = false
    var themeMode: ThemeMode = ThemeMode.LIGHT
    var showBorder: Boolean = false

    /**
     * Skeleton placeholder colours (base, secondary, border), set by [setTheme]; the loading
     * placeholders (app.ui.components.ComponentShowcase) read them.
     */
    var placeholderPrimary = androidx.compose.ui.graphics.Color.Unspecified
    var placeholderSecondary = androidx.compose.ui.graphics.Color.Unspecified
    var placeholderBorder = androidx.compose.ui.graphics.Color.Unspecified

    fun getGradient(): GradientSpec? {
        // Both branches return ThemeColors2.buildBackgroundSpec(defaultGradient), so the stop
        // check does not change the result, and a null defaultGradient is passed on as is.
        return if (defaultGradient != null && defaultGradient?.stops != null && (defaultGradient?.stops?.isNotEmpty() == true)) {
            var currentTheme = ThemeColors2.currentTheme
            ThemeColors2.buildBackgroundSpec(defaultGradient)
        } else {
            var currentTheme = ThemeColors2.currentTheme
            ThemeColors2.buildBackgroundSpec(defaultGradient)
        }
    }

    fun getFirstColor(item: GradientSpec): Int {
        AppLogger.log("Base Library", "Int - " + item.stops?.size)
        // A spec with no stops yields opaque white (-0x1).
        if (item.stops != null && item.stops!!.size > 0) {
            val stop: ColorStop? = item.stops?.get(0)
            AppLogger.log("Base Library", "Int - " + parseStopColor(stop) + " - " + stop?.color)
            return parseStopColor(stop)
        }
        return -0x1
    }

    // Falls back to "#FFFFFF" when the stop is missing or has no hex colour
    fun parseStopColor(stop: ColorStop?): Int {
        if (stop == null) return Color.parseColor("#FFFFFF")
        val colorStr: String? = stop.color
        val alpha: Float = stop.alpha ?: 1f
        // Only strings that start with # are parsed, and the stop alpha scales the parsed alpha.
        // For example, #80FF0000 with alpha 0.5 gives 64 before ColorMath.toAlpha, and the RGB
        // channels are kept.
        val color: Int = if (colorStr != null && colorStr.startsWith("#")) {
            val raw: Int = Color.parseColor(colorStr)
            Color.argb(
                ColorMath.toAlpha(Color.alpha(raw) * alpha),
                Color.red(raw),
                Color.green(raw),
                Color.blue(raw)
            )
        } else {
            -0x1
        }

        // -0x1 marks a non-hex string. Opaque white is also -0x1, so both come back as the white
        // from "#FFFFFF".
        return if (color != -0x1) color
        else                     Color.parseColor("#FFFFFF")
    }

    /** Screen background of the current theme (EmptyActivity). */
    fun backgroundColor(): androidx.compose.ui.graphics.Color =
        ThemeColors2.pickByTheme(dark = ThemeColors2.Grey30, light = ThemeColors2.White)

    /** The app logo drawable for the current theme (EmptyActivity). */
    fun logoRes(): Int =
        if (ThemeColors2.currentTheme == ThemeMode.DARK) app.lorbevio.android.R.drawable.activities_logo_dark else app.lorbevio.android.R.drawable.activities_logo

    fun getNonEmptyPrimary(): GradientSpec? {
        // Returns the primary spec only when it has at least one stop, so null means no usable
        // primary gradient.
        return if (((primaryGradient != null) && (primaryGradient?.stops != null)) && (primaryGradient?.stops?.isNotEmpty() == true)) primaryGradient else null
    }

    fun getSecondaryColor(): Int {
        return if (secondaryGradient != null) {
            // A non-null secondary gradient must have at least one stop: null stops fail the !!
            // and an empty list throws on get(0).
            parseStopColor(secondaryGradient?.stops?.get(0)!!)
        } else {
            Color.parseColor("#FFFFFF")
        }
    }

    fun loadFont(fontResId: Int, context: Context, resources: Resources): Typeface {
        // Resource id 0 selects R.font.axiforma_regular. A null result from getFont, or an
        // exception such as Resources.NotFoundException, gives Typeface.DEFAULT.
        try {
            val otfTypeface: Typeface =
                (if (fontResId == 0) resources.getFont(R.font.axiforma_regular) else resources.getFont(
                    fontResId
                )) ?: return Typeface.DEFAULT
            return otfTypeface
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback to default if font not found
            return Typeface.DEFAULT
        }
    }

    fun loadTypeface(context: Context, fName: String): Typeface {
        var fileName = "Poppins-Regular.ttf"
        try {
            // A non-empty name maps to fonts/<name>.ttf in the assets, e.g. the default font name
            // gives fonts/Poppins-SemiBold.ttf; an empty name loads fonts/Poppins-Regular.ttf.
            if (fName.length > 0) {
                fileName = "$fName.ttf"
            }

            val tf = Typeface.createFromAsset(context.assets, "fonts/$fileName")
            if (tf != null) return tf
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Falls back to the default typeface when the asset cannot be loaded.
        return Typeface.DEFAULT
    }

    /**
     * toString returns the label, so DARK prints as "Dark".
     */
    enum class ThemeMode(private val label: String) {
        DARK("Dark"),
        LIGHT("Light"),
        DEFAULT("Default");

        override fun toString(): String {
            return label
        }
    }

    /**
     * Sets the theme mode and updates the theme-dependent colours.
     */
    fun setTheme(color1: ThemeMode) {
        // Both objects get the mode before the placeholder choices, which read
        // ThemeColors2.currentTheme.
        ThemeColors.themeMode = color1
        ThemeColors2.currentTheme = color1

        // Only DARK picks the dark palette; LIGHT and DEFAULT both get the light one.
        placeholderPrimary =
            if (ThemeColors2.currentTheme == ThemeColors.ThemeMode.DARK) ThemeColors2.Grey65 else ThemeColors2.Grey235
        placeholderSecondary =
            if (ThemeColors2.currentTheme == ThemeColors.ThemeMode.DARK) ThemeColors2.Grey30 else ThemeColors2.Grey249
        placeholderBorder =
            if (ThemeColors2.currentTheme == ThemeColors.ThemeMode.DARK) ThemeColors2.Black else ThemeColors2.White
    }
    
}

/** The app's theme mode (one enum; the other ThemeMode names point here). */
typealias ThemeMode = ThemeColors.ThemeMode
