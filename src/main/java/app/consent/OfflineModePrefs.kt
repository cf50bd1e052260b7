package app.consent

import android.content.Context

// The in-app offline switch, kept under the key AMSSettingView and AppConfig.isOfflineModeAllowed use.
fun setIsOffLine(context: Context, isOffline: Boolean) {
    // Stored as the string "true" or "false", not as a boolean. The key and file are shared, so
    // both must stay as they are.
    context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        .edit().putString("offline_mode_enabled_in_app_settings", isOffline.toString()).apply()
}

/**
 * A missing key or any value other than "true" reads as false.
 */
fun getIsOffLine(context: Context): Boolean =
    context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        .getString("offline_mode_enabled_in_app_settings", "false") == "true"
