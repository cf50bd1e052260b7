/*
 * Holds a fixed opaque palette and picks colours, gradient specs and drawable IDs according to the
 * theme in currentTheme. Most helpers go through pickByTheme or a when over currentTheme. They
 * return the dark argument for DARK, and otherwise the light argument or a value taken from a spec
 * or string. Hex strings and ColorStop/GradientSpec objects are converted with parseHexColor,
 * specToColor and colorToHex, each of which drops or rescales alpha as described below.
 * currentTheme is shared mutable state read on each call, so results follow any reassignment of
 * it.
 */
package app.mlkit

import android.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.lorbevio.android.R
import app.mlkit.ThemeColors.ThemeMode
import logging.AppLogger
import y7.ColorStop
import y7.GradientSpec
import kotlin.math.roundToInt
import androidx.compose.ui.graphics.Color as ComposeColor

object ThemeColors2 {

    /**
     * Each grey is opaque with equal channels and is named by that channel in decimal, so Grey111
     * is 0x6F on red, green and blue; the three-int constructor fills alpha with 0xFF.
     */
    val White = ComposeColor(0xFF, 0xFF, 0xFF)
    val Grey250 = ComposeColor(0xFA, 0xFA, 0xFA)
    val Grey249 = ComposeColor(0xF9, 0xF9, 0xF9)
    val Grey247 = ComposeColor(0xF7, 0xF7, 0xF7)
    val Grey235 = ComposeColor(0xEB, 0xEB, 0xEB)
    val Grey228 = ComposeColor(0xE4, 0xE4, 0xE4)
    val Grey222 = ComposeColor(0xDE, 0xDE, 0xDE)
    val Grey207 = ComposeColor(0xCF, 0xCF, 0xCF)
    val Grey176 = ComposeColor(0xB0, 0xB0, 0xB0)
    val Grey161 = ComposeColor(0xA1, 0xA1, 0xA1)
    val Grey128 = ComposeColor(0x80, 0x80, 0x80)
    val Grey111 = ComposeColor(0x6F, 0x6F, 0x6F)
    val Grey82 = ComposeColor(0x52, 0x52, 0x52)
    val Grey65 = ComposeColor(0x41, 0x41, 0x41)
    val Grey30 = ComposeColor(0x1E, 0x1E, 0x1E)
    val Grey31 = ComposeColor(0x1F, 0x1F, 0x1F)
    val Grey26 = ComposeColor(0x1A, 0x1A, 0x1A)
    val Black = ComposeColor(0x00, 0x00, 0x00)

    /**
     * Primary, Tertiary and Accent hold the same value.
     */
    val Primary = ComposeColor(0xFF, 0x4D, 0x5F)
    val PrimaryContainer = ComposeColor(0xEE, 0xFF, 0xF4)
    val OnPrimary = ComposeColor(0x4A, 0xB1, 0x70)
    val Tertiary = ComposeColor(0xFF, 0x4D, 0x5F)
    val TertiaryContainer = ComposeColor(0xFF, 0xF1, 0xF2)
    val OnTertiary = ComposeColor(0x30, 0x64, 0xF9)

    val Accent = ComposeColor(0xFF, 0x4D, 0x5F)

    /** Gallery colours: the light page background (and the dots on a dark one), the dots on a light page, the dark page background. */
    val lightColor = White
    val indicatorColor = Grey111
    val darkBackgroundColor = Grey30

    /**
     * Copies ThemeColors.themeMode once, when the object is first initialised; later changes to
     * ThemeColors.themeMode reach this object only if something reassigns currentTheme.
     */
    var currentTheme: ThemeMode = ThemeColors.themeMode

    /**
     * Logs both flags, then returns true when ThemeColors.themeMode (not currentTheme) is DARK and
     * isBlack is set; in every other case the result is isFlat unchanged.
     */
    fun checkFlat(isFlat: Boolean, isBlack: Boolean): Boolean {
        val s = "-----check Flat ------isFlat - $isFlat ----Black - $isBlack"
        AppLogger.log("Base Library", s)
        return if (ThemeColors.themeMode == ThemeMode.DARK && isBlack) true else isFlat
    }

    fun pickByTheme(dark: ComposeColor, light: ComposeColor): ComposeColor {
        return if (currentTheme == ThemeMode.DARK) dark else light
    }

    // The alpha digits of an 8-digit value are ignored.
    fun parseHexColor(hex: String): ComposeColor {
        val cleaned = hex.trimStart('#')
        // All leading '#' characters are stripped first. Any other length, including an empty
        // string, falls back to opaque white. A six- or eight-character string with non-hex digits
        // makes Color.parseColor throw IllegalArgumentException.
        val colorInt = when (cleaned.length) {
            6 -> Color.parseColor("#$cleaned")
            // Keeps the last six digits, so "#12345678" parses as "#345678".
            8 -> Color.parseColor("#${cleaned.substring(2, 8)}")
            else -> Color.parseColor("#FFFFFF")
        }
        // The Int overload reads colorInt as ARGB; parsing a six-digit value sets alpha to 0xFF,
        // so the result is always opaque.
        return ComposeColor(colorInt)
    }

    /**
     * Masks off the alpha byte, so a half-transparent red gives "#FF0000" and a round trip through
     * parseHexColor comes back opaque.
     */
    fun colorToHex(color: ComposeColor): String {
        val argb = color.toArgb()
        return String.format("#%06X", argb and 0xFFFFFF)
    }

    /**
     * Returns Black when the spec or its colour is missing, or when the colour lacks a leading
     * '#'. Otherwise the stop's alpha (default 1) scales the parsed alpha: "#80FF0000" with alpha
     * 0.5 gives 128 × 0.5 = 64, on red 255, green 0, blue 0.
     */
    fun specToColor(spec: ColorStop?): ComposeColor {
        if (spec == null) return Black
        val hex = spec.color ?: return Black
        val alpha = spec.alpha ?: 1f
        if (!hex.startsWith("#")) return Black

        val colorInt = Color.parseColor(hex)
        val effectiveAlpha = (Color.alpha(colorInt) * alpha).roundToInt()
        return ComposeColor(
            Color.red(colorInt),
            Color.green(colorInt),
            Color.blue(colorInt),
            effectiveAlpha
        )
    }

    /**
     * The color override applies only in LIGHT mode; DARK returns dark and any other mode returns
     * light.
     */
    fun selectColor(dark: ComposeColor, light: ComposeColor, color: ComposeColor?): ComposeColor {
        return when (currentTheme) {
            ThemeMode.DARK -> dark
            ThemeMode.LIGHT -> color ?: light
            else -> light
        }
    }

    /**
     * Makes the same choice as selectColor, but converts the spec with specToColor, so a
     * light-mode spec whose colour is missing or lacks '#' yields Black rather than light.
     */
    fun pickColorFromSpec(dark: ComposeColor, light: ComposeColor, spec: ColorStop?): ComposeColor {
        return when (currentTheme) {
            ThemeMode.DARK -> dark
            ThemeMode.LIGHT -> if (spec != null) specToColor(spec) else light
            else -> light
        }
    }

    /**
     * The fallback is a single opaque stop of the themed colour with angle 0 and type 1, built on
     * each call. A non-null gradient wins only in LIGHT mode, so in DARK the caller's gradient is
     * ignored.
     */
    fun buildColorSpec(dark: ComposeColor, light: ComposeColor, gradient: GradientSpec?): GradientSpec {
        val colorStop = ColorStop().apply {
            color = colorToHex(selectColor(dark, light, null))
            alpha = 1f
        }
        val defaultSpec = GradientSpec().apply {
            stops = listOf(colorStop)
            angle = 0f
            type = 1
        }

        return when (currentTheme) {
            ThemeMode.LIGHT -> gradient ?: defaultSpec
            else -> defaultSpec
        }
    }

    /**
     * In DARK this gives a single "#FFFFFF" stop; in LIGHT with no gradient it gives "#1A1A1A".
     */
    fun buildBackgroundSpec(gradient: GradientSpec?): GradientSpec {
        return buildColorSpec(dark = White, light = Grey26, gradient = gradient)
    }

    /**
     * DARK gives Black, and LIGHT gives the spec's colour when the spec is non-null; every other
     * case gives White.
     */
    fun resolveSpecColor(spec: ColorStop?): ComposeColor {
        return pickColorFromSpec(dark = Black, light = White, spec = spec)
    }

    /**
     * This is a getter rather than a stored value, so it is recomputed from currentTheme on each
     * read.
     */
    val surface: ComposeColor get() =
        pickByTheme(dark = Grey30, light = Grey249)

    fun getOnSurfaceColor(): ComposeColor {
        return pickByTheme(dark = White, light = Grey31)
    }

    /**
     * The icon getters return drawable resource IDs and choose the dark variant only when
     * currentTheme is DARK.
     */
    fun getNoInternetIcon(): Int {
        return if (currentTheme == ThemeMode.DARK) R.drawable.img_no_internet_dark else R.drawable.img_no_internet
    }

    fun getNoPostIcon(): Int {
        return if (currentTheme == ThemeMode.DARK) R.drawable.img_no_post_dark else R.drawable.img_no_post
    }

    fun getDividerColor(): ComposeColor {
        return pickByTheme(dark = Grey128, light = Grey111)
    }

    fun getIconTint(): ComposeColor {
        return pickByTheme(dark = White, light = Grey26)
    }

    fun getPlaceholderIcon(): Int {
        return if (currentTheme == ThemeMode.DARK) R.drawable.img_placeholder_dark else R.drawable.img_placeholder_light
    }

    fun getEmptySettingsIcon(): Int {
        return if (currentTheme == ThemeMode.DARK) R.drawable.ic_empty_settings_dark else R.drawable.ic_empty_settings
    }

    fun getTimeoutIcon(): Int {
        return if (currentTheme == ThemeMode.DARK) R.drawable.img_timeout_dark else R.drawable.img_timeout
    }

    /**
     * The light argument is evaluated even in DARK mode. It is the first stop of
     * ThemeColors.tertiaryGradient converted through specToColor, or Black when the gradient or
     * its stops are null.
     */
    fun getAccentFromSpec(): ComposeColor {
        return pickByTheme(
            dark = White,
            light = ThemeColors.tertiaryGradient?.stops?.let { specToColor(it[0]) } ?: Black
        )
    }

    /**
     * Follows the same rule as getAccentFromSpec but reads ThemeColors.secondaryGradient.
     */
    fun getSecondaryFromSpec(): ComposeColor {
        return pickByTheme(
            dark = White,
            light = ThemeColors.secondaryGradient?.stops?.let { specToColor(it[0]) } ?: Black
        )
    }

    /**
     * Only LIGHT mode consults the string, through parseHexColor; DARK, any other mode and a null
     * value give White.
     */
    fun parseColorOrWhite(value: String?): ComposeColor {
        return when (currentTheme) {
            ThemeMode.DARK -> White
            ThemeMode.LIGHT -> value?.let { parseHexColor(it) } ?: White
            else -> White
        }
    }

    /**
     * Follows the same rule with Primary as the fallback.
     */
    fun parseColorOrPrimary(value: String?): ComposeColor {
        return when (currentTheme) {
            ThemeMode.DARK -> Primary
            ThemeMode.LIGHT -> value?.let { parseHexColor(it) } ?: Primary
            else -> Primary
        }
    }
}
