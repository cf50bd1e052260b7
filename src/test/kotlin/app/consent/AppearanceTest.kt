package app.consent

import app.lorbevio.android.AppRun
import app.lorbevio.android.ui.activities.EmptyActivity
import app.mlkit.ThemeColors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Appearance, chosen on the settings screen's appearance page (its own JVM: the theme is kept in statics). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppearanceTest {

    /**
     * Theme mode lives in statics, so this test needs its own JVM.
     */
    @Test
    fun darkAppearanceIsStoredAndTheAppRestartsInIt() {
        val home = AppRun.startHomeAsGuest()
        // What the settings' appearance row calls.
        home.openSettings().openSupportChat()
        home.waitShown<AppearanceFragment>().requireView().tap("Dark")
        // The label text itself is what gets stored under appTheme.
        assertEquals("Dark", prefs(home).getString("appTheme", null))
        // The theme in memory switches as well as the stored value.
        assertEquals(ThemeColors.ThemeMode.DARK, ThemeColors.themeMode)
        // Choosing a theme restarts the app through EmptyActivity.
        assertEquals(EmptyActivity::class.java.name, AppRun.started(home)?.component?.className)
    }
}
