/*
 * Reports whether the loaded settings name an implementation version other than "1", fetching them
 * from APIData on first use and keeping them afterwards.
 */
package settings

import androidx.fragment.app.Fragment
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse

class SettingsChecker(fragment: Fragment) {
    var settingsResponse: SettingsResponse? = null

    // True when the settings report an implementation version other than "1"
    fun isNewImplementation(): Boolean {
        if (settingsResponse == null) settingsResponse = APIData.getInstance().settings
        // Settings must be loaded by this point. A missing version counts as not new.
        val implementationVersion = settingsResponse!!.implementationVersion
        return implementationVersion != null && implementationVersion != "1"
    }
}
