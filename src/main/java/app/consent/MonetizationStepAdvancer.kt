package app.consent

import app.lorbevio.android.network.response.settingsResponse.AppMonetizationData
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse

/**
 * Runs after the monetization entry at [index] finishes: after the last entry it navigates home,
 * otherwise it shows the entry at [index] + 1.
 */
internal class MonetizationStepAdvancer(
    private val index: Int,
    private val settingsResponse: SettingsResponse,
    private val fragment: SplashFragment,
    private val monetizationList: List<AppMonetizationData>
) : () -> Unit {
    override fun invoke() {
        // This assumes index lies within the list. An empty list gives size - 1 = -1, so index 0
        // moves on to showAdAt(1) instead of going home. For example, with 3 entries, index 2 goes
        // home and index 0 shows entry 1.
        if (index == monetizationList.size - 1) {
            fragment.navigateToHome()
        } else {
            val next: Int = index + 1
            fragment.showAdAt(next, monetizationList, settingsResponse)
        }
    }
}
