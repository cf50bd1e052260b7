/*
 * Holds app-wide icon settings as mutable global state and turns them into clip shapes, image
 * loads and colour filters. Each icon slot starts as Icon(0) until other code assigns it.
 * resolveShape reads shapeStyle on every call, so composables that clip with it follow the last
 * value set. Both load methods log the icon URL, may tint the ImageView, then build and hand off
 * an image request. createTintFilter returns a filter only in dark mode.
 */
package app.mlkit

import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.widget.ImageView
import logging.AppLogger
import a7.g_2
import androidx.activity.s_2
import coil.target.ImageViewTarget
import i0.ShapeFactory
import k1.BlendModeUtil
import k1.ColorConverter
import k1.ComposeColorFilter
import k1.ComposeShape
import k1.a_2
import androidx.compose.ui.graphics.RectangleShape
import y7.ColorStop
import y7.Icon

object IconLoader {
    var headerHamburgerIcon = Icon(0)
    var headerBackIcon = Icon(0)
    var headerSearchIcon = Icon(0)
    var headerShareIcon = Icon(0)
    var headerWishlistIcon = Icon(0)
    var headerBookmarkIcon = Icon(0)
    var headerCartIcon = Icon(0)
    var headerProfileIcon = Icon(0)
    var listingSortIcon = Icon(0)
    var listingFilterIcon = Icon(0)
    var listingListViewIcon = Icon(0)
    var listingGridViewIcon = Icon(0)
    var profileRewardIcon = Icon(0)
    var profileBookmarkIcon = Icon(0)
    var profileWishlistIcon = Icon(0)
    var profileOrderHistoryIcon = Icon(0)
    var profileSavedAddressIcon = Icon(0)
    var profileChangePasswordIcon = Icon(0)
    var profileChatIcon = Icon(0)
    var profileSettingsIcon = Icon(0)
    var profileLogoutIcon = Icon(0)
    var profileDeleteAccountIcon = Icon(0)
    var settingPushNotificationIcon = Icon(0)
    var settingNotificationIcon = Icon(0)
    var settingSiteIcon = Icon(0)
    var settingCurrencyIcon = Icon(0)
    var settingLanguageIcon = Icon(0)
    var settingTermsAndConditionsIcon = Icon(0)
    var settingChatIcon = Icon(0)
    var settingAppearanceIcon = Icon(0)
    var settingOfflineIcon = Icon(0)
    var iconTint: ColorStop? = null
    var shapeStyle: String = "midround"
    var colorizeIcons = true


    /**
     * Maps shapeStyle to a clip shape. "sharp" gives a plain rectangle and "round" gives 30
     * percent rounded corners. "midround" or any other string, such as "pill", gives 6 percent
     * corners.
     */
    fun resolveShape(): ComposeShape = when (shapeStyle) {
        "sharp"    -> RectangleShape
        "round"    -> ShapeFactory.roundedCornersPercent(30)
        "midround" -> ShapeFactory.roundedCornersPercent(6)
        else       -> ShapeFactory.roundedCornersPercent(6)
    }

    fun loadIconSized(view: ImageView?, iconModel: Icon, placeholder: Int, errorId: Int) {
        val url = iconModel.url
        AppLogger.log("Base Library", "Url is ---- $url")
        val theme = ThemeColors2.currentTheme
        // The accent tint depends on both the global colorizeIcons flag and the icon's own
        // colorize flag. It is set before the load starts, so it applies to the image drawn into
        // the view.
        if (ThemeColors2.checkFlat(colorizeIcons, iconModel.colorize)) {
            AppLogger.log(
                "Base Library",
                "Changing Icon Color---------------------------"
            )
            view?.setColorFilter(ColorConverter.toArgb(ThemeColors2.getAccentFromSpec()))
        }
        // With a null view only the log lines run, and nothing is tinted or loaded.
        view?.let { iv ->
            val imageLoader = s_2.o(iv.context)
            val request = g_2.a_2(iv.context)
                .apply {
                    c = url
                    d = ImageViewTarget(iv)
                    b()
                    // A value of -1 means no placeholder, and the error id below works the same
                    // way. Any other id, including 0, is applied and its paired field is cleared
                    // to null.
                    if (placeholder != -1) {
                        this@apply.D = placeholder
                        this@apply.E = null
                    }
                    if (errorId != -1) {
                        this@apply.F = errorId
                        this@apply.G = null
                    }
                }
                .a()
            imageLoader.c(request)
        }
    }

    /**
     * Like loadIconSized, but it tints with the caller's argb rather than the theme accent and
     * sets no placeholder or error image.
     */
    fun loadIconTinted(view: ImageView?, iconModel: Icon, argb: Int) {
        val url = iconModel.url
        AppLogger.log("Base Library", "Url is ---- $url")
        val theme = ThemeColors2.currentTheme
        // Only the icon's own colorize flag is consulted here; colorizeIcons is not read.
        if (ThemeColors2.checkFlat(iconModel.colorize, iconModel.colorize)) {
            AppLogger.log(
                "Base Library",
                "Changing Icon Color--------------------------- $argb"
            )
            view?.setColorFilter(argb)
        }
        view?.let { iv ->
            val imageLoader = s_2.o(iv.context)
            val request = g_2.a_2(iv.context)
                .apply {
                    c = url
                    d = ImageViewTarget(iv)
                    b()
                }
                .a()
            imageLoader.c(request)
        }
    }

    /**
     * Returns null unless the app is in dark mode and the check on isMonochrome passes.
     */
    fun createTintFilter(argb: Long, isMonochrome: Boolean): ComposeColorFilter? {
        return if (
            ThemeColors.themeMode == ThemeColors.ThemeMode.DARK &&
            ThemeColors2.checkFlat(isMonochrome, isMonochrome)
        )
            ComposeColorFilter(
                argb,
                5,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    BlendModeUtil.createFilter(argb, 5)
                } else {
                    PorterDuffColorFilter(ColorConverter.toArgb(argb), a_2.b(5))
                }
            )
        else null
    }
}
