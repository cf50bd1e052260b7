package app.lorbevio.android.network.response.settingsResponse

import settings.AppConfig
import y7.Icon

data class IconObject(
    val title: String? = "",
    val name: String? = "",
    val is_default: Int? = 1,
    val is_black: Int? = 1
) {

    /**
     * Computes the icon URL and built-in tint flag,
     * using the SettingsResponse for the AWS URL and icon directory.
     */
    fun getIcon(settingsResponse: SettingsResponse): Icon {
        // An empty or null name gives an empty URL, whatever is_default says.
        val url = if (!name.isNullOrEmpty()) {
            // A null is_default counts as not default and falls through to the
            // AppConfig.cachedValue prefix.
            if (is_default == 1) {
                // Default icons live under the AWS icons directory
                settingsResponse.aws_directory?.icons?.default?.let { iconsDir ->
                    "${settingsResponse.aws_url}$iconsDir/$name"
                } ?: ""
            } else {
                "${AppConfig.cachedValue}$name"
            }
        } else {
            ""
        }
        // A null is_black gives false here, even though the default is 1.
        val isBuiltInTint = is_black == 1
        return Icon(url, isBuiltInTint)
    }
}
