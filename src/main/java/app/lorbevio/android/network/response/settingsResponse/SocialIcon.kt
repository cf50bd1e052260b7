/*
 * Wraps one required string property named default, with no fallback.
 */
package app.lorbevio.android.network.response.settingsResponse

data class SocialIcon(
    val default: String
)
