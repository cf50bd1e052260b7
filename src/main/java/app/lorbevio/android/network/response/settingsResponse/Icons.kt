package app.lorbevio.android.network.response.settingsResponse

data class Icons(
    val bold: String? = null,
    val light: String? = null,
    val regular: String? = null,
    val flaticon: String? = null,
    val default: String? = "/assets/icons/default/128x128"
)
