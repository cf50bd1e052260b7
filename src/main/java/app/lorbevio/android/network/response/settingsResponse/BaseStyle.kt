/*
 * Holds the styling section of a settings response: button and header colors, a header font name,
 * a button shape, and optional icon descriptors for the header, listing, profile and settings
 * screens. Each icon accessor passes the whole SettingsResponse on to IconObject.getIcon and falls
 * back to Icon(0) when nothing comes back, so callers always receive a non-null Icon. The header
 * separator color is read by parsing the separator color object's app_data with ColorUtils and
 * taking its first color stop. A final check reads the is_black flag across the header icons only.
 * Every property is a val, so an instance does not change after construction.
 */
package app.lorbevio.android.network.response.settingsResponse

import settings.ColorUtils
import y7.ColorStop
import y7.Icon

/**
 * Six parameters have no default (button_color_object, header_font_name, button_color,
 * button_text_color, header_primary_color, header_secondary_color) and must always be supplied.
 * Every other parameter defaults to null except button_shape. Its "midround" default applies only
 * when the argument is omitted; an explicit null stays null. Because this is a data class, equals,
 * hashCode and copy cover every one of these constructor fields.
 */
data class BaseStyle (
    val button_color_object: ButtonColorObject,
    val button_text_color_object: ButtonColorObject? = null,
    val header_font_name: String,
    val header_primary_color_object: ButtonColorObject? = null,
    val header_secondary_color_object: ButtonColorObject? = null,
    val header_background_color_object: ButtonColorObject? = null,
    val header_seperator_color_object: ButtonColorObject? = null,
    val header_text_color_object: ButtonColorObject? = null,
    val header_icon_color_object: ButtonColorObject? = null,
    val button_background_color_object: ButtonColorObject? = null,
    val button_shape: String? = "midround",
    val header_hamburger_menu_icon: IconObject? = null,
    val header_back_icon: IconObject? = null,
    val header_search_icon: IconObject? = null,
    val header_share_icon: IconObject? = null,
    val header_wishlist_icon: IconObject? = null,
    val header_bookmark_icon: IconObject? = null,
    val header_cart_icon: IconObject? = null,
    val header_profile_icon: IconObject? = null,
    val listing_sort_icon: IconObject? = null,
    val listing_filter_icon: IconObject? = null,
    val listing_list_view_icon: IconObject? = null,
    val listing_grid_view_icon: IconObject? = null,
    val profile_reward_icon: IconObject? = null,
    val profile_bookmark_icon: IconObject? = null,
    val profile_wishlist_icon: IconObject? = null,
    val profile_order_history_icon: IconObject? = null,
    val profile_saved_address_icon: IconObject? = null,
    val profile_change_password_icon: IconObject? = null,
    val profile_chat_icon: IconObject? = null,
    val profile_settings_icon: IconObject? = null,
    val profile_logout_icon: IconObject? = null,
    val profile_delete_account_icon: IconObject? = null,
    val setting_push_notifications_icon: IconObject? = null,
    val setting_notification_icon: IconObject? = null,
    val setting_appearance_icon: IconObject? = null,
    val setting_offline_mode_icon: IconObject? = null,
    val setting_site_icon: IconObject? = null,
    val setting_currency_icon: IconObject? = null,
    val setting_language_icon: IconObject? = null,
    val setting_terms_and_conditions_icon: IconObject? = null,
    val setting_chat_icon: IconObject? = null,
    val button_color: String,
    val button_text_color: String,
    val header_primary_color: String,
    val header_secondary_color: String
) {
    // The SettingsResponse argument is handed unchanged to the icon descriptor, and this class
    // keeps no reference to it. Every accessor below follows this same shape and differs only in
    // which field it reads.
    fun getHeaderHamburgerIcon(settingsResponse: SettingsResponse): Icon {
        // When header_hamburger_menu_icon is null, the safe call yields null and the elvis
        // operator returns a new Icon(0). Any null coming out of the chain gets the same fallback,
        // so no caller here has to handle a missing icon.
        return header_hamburger_menu_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getHeaderBackIcon(settingsResponse: SettingsResponse): Icon {
        return header_back_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getHeaderSearchIcon(settingsResponse: SettingsResponse): Icon {
        return header_search_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getHeaderShareIcon(settingsResponse: SettingsResponse): Icon {
        return header_share_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getHeaderWishlistIcon(settingsResponse: SettingsResponse): Icon {
        return header_wishlist_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getHeaderBookmarkIcon(settingsResponse: SettingsResponse): Icon {
        return header_bookmark_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getHeaderCartIcon(settingsResponse: SettingsResponse): Icon {
        return header_cart_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getHeaderProfileIcon(settingsResponse: SettingsResponse): Icon {
        return header_profile_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    // The listing accessors read their own listing_* fields and never fall back to a header icon,
    // even when the listing icon is absent.
    fun getListingSortIcon(settingsResponse: SettingsResponse): Icon {
        return listing_sort_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getListingFilterIcon(settingsResponse: SettingsResponse): Icon {
        return listing_filter_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getListingListViewIcon(settingsResponse: SettingsResponse): Icon {
        return listing_list_view_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getListingGridViewIcon(settingsResponse: SettingsResponse): Icon {
        return listing_grid_view_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    // The profile accessors follow the same fallback, so an unset profile icon gives Icon(0)
    // rather than borrowing the matching header icon (for example the wishlist or bookmark one).
    fun getProfileRewardIcon(settingsResponse: SettingsResponse): Icon {
        return profile_reward_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getProfileBookmarkIcon(settingsResponse: SettingsResponse): Icon {
        return profile_bookmark_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getProfileWishlistIcon(settingsResponse: SettingsResponse): Icon {
        return profile_wishlist_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getProfileOrderHistoryIcon(settingsResponse: SettingsResponse): Icon {
        return profile_order_history_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getProfileSavedAddressIcon(settingsResponse: SettingsResponse): Icon {
        return profile_saved_address_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getProfileChangePasswordIcon(settingsResponse: SettingsResponse): Icon {
        return profile_change_password_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getProfileChatIcon(settingsResponse: SettingsResponse): Icon {
        return profile_chat_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getProfileSettingsIcon(settingsResponse: SettingsResponse): Icon {
        return profile_settings_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getProfileLogoutIcon(settingsResponse: SettingsResponse): Icon {
        return profile_logout_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getProfileDeleteAccountIcon(settingsResponse: SettingsResponse): Icon {
        return profile_delete_account_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    // The accessor name uses the singular "Notification", but it reads the plural field
    // setting_push_notifications_icon.
    fun getSettingPushNotificationIcon(settingsResponse: SettingsResponse): Icon {
        return setting_push_notifications_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getSettingNotificationIcon(settingsResponse: SettingsResponse): Icon {
        return setting_notification_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getSettingAppearanceIcon(settingsResponse: SettingsResponse): Icon {
        return setting_appearance_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    // The accessor name says "Offline", but it reads setting_offline_mode_icon, so a search by
    // field name will not find this method under that name.
    fun getSettingOfflineIcon(settingsResponse: SettingsResponse): Icon {
        return setting_offline_mode_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getSettingSiteIcon(settingsResponse: SettingsResponse): Icon {
        return setting_site_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getSettingCurrencyIcon(settingsResponse: SettingsResponse): Icon {
        return setting_currency_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getSettingLanguageIcon(settingsResponse: SettingsResponse): Icon {
        return setting_language_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getSettingTermsAndConditionsIcon(settingsResponse: SettingsResponse): Icon {
        return setting_terms_and_conditions_icon?.getIcon(settingsResponse) ?: Icon(0)
    }

    fun getSettingChatIcon(settingsResponse: SettingsResponse): Icon {
        return setting_chat_icon?.getIcon(settingsResponse) ?: Icon(0)
    }


    // Getter-style read of a Kotlin caller (APIData)
    @JvmName("getButton_shapeOf") fun getButton_shape() = button_shape

    // First color of the separator's color data, if there is any
    fun getHeaderSeparatorColor(): ColorStop? {
        // Trace of the cases: a null separator object or a null app_data skips the let block and
        // returns null. A parsed result with null colorStops also returns null. Otherwise the
        // element at index 0 is returned. The parsing runs again on each call; nothing is cached.
        return header_seperator_color_object?.app_data?.let { ColorUtils.parseColorData(it).colorStops?.get(0) }
    }

    // Returns true only when all eight header descriptors (hamburger, back, search, share,
    // wishlist, bookmark, cart, profile) are present and each has is_black equal to 1. The
    // listing, profile and setting icons play no part in this check.
    fun areAllHeaderIconBlack(): Boolean {
        // For a null descriptor, the safe call gives null and null == 1 is false, so any missing
        // header icon makes the whole result false. The && chain stops at the first icon that
        // fails the check.
        return header_hamburger_menu_icon?.is_black == 1 && header_back_icon?.is_black == 1 &&
                header_search_icon?.is_black == 1 && header_share_icon?.is_black == 1 &&
                header_wishlist_icon?.is_black == 1 && header_bookmark_icon?.is_black == 1 &&
                header_cart_icon?.is_black == 1 && header_profile_icon?.is_black == 1
    }
}
