/*
 * One social menu entry; missing fields default to 0 or empty strings.
 */
package app.lorbevio.android.network.response.settingsResponse

data class SocialMenu (

    val status: Int = 0,

    val item_position: Int? = 0,

    val item_name: String? = "",

    val item_value: String? = "",

    val item_icon: String? = ""
)
