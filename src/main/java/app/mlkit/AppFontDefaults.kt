package app.mlkit

import app.lorbevio.android.R
import b0.FontFamilyFactory
import l2.ColorPalette
import l2.FontFactory
import androidx.compose.ui.text.font.FontFamily

/**
 * Font defaults for the app, built on the bundled Axiforma family.
 */
object AppFontDefaults {
    val defaultFontResId: Int = R.font.axiforma_regular

    val defaultFontSize: Float = 12f

    /**
     * Only regular and bold weights are bundled; other requested weights fall back to whichever of
     * these the font system picks.
     */
    val axiformaFontFamily: FontFamily = FontFamilyFactory
        .create(
            FontFactory.font(
                resId = R.font.axiforma_regular,
                weight = ColorPalette.regular
            ),
            FontFactory.font(
                resId = R.font.axiforma_bold,
                weight = ColorPalette.bold
            )
        )

    /**
     * Body and title families chain to this one, so changing it changes every text style.
     */
    val defaultFontFamily: FontFamily = axiformaFontFamily

    val bodyFontFamily: FontFamily = defaultFontFamily

    val titleFontFamily: FontFamily = bodyFontFamily

    /** The family MainActivity and the more sheet read as AppFonts.fontFamily. */
    val fontFamily: FontFamily get() = defaultFontFamily
}
