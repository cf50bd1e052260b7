/*
 * Lists icon directory paths by style; IconObject.getIcon joins the default path after aws_url.
 */
package app.lorbevio.android.network.response.settingsResponse

/**
 * With default's fallback, icon "a.png" resolves to aws_url +
 * "/assets/icons/default/128x128/a.png".
 */
data class Icons(
    val bold: String? = null,
    val light: String? = null,
    val regular: String? = null,
    val flaticon: String? = null,
    val default: String? = "/assets/icons/default/128x128"
) {
    // Getter-style reads of Kotlin callers (HomeActivity, APIData)
    @JvmName("getLightOf") fun getLight() = light
    @JvmName("getBoldOf") fun getBold() = bold
    @JvmName("getRegularOf") fun getRegular() = regular
    @JvmName("getFlaticonOf") fun getFlaticon() = flaticon
}
