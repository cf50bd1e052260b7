/*
 * Carries the default comment status string from the settings response.
 */
package app.lorbevio.android.network.response.settingsResponse

data class Discussion(val default_comment_status: String)
