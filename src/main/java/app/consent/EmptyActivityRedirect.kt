/*
 * Applies a chosen theme mode, restarts the app at EmptyActivity and closes this activity's task
 * stack, so the whole UI is rebuilt with the new colors.
 */
package app.consent

import android.content.Intent
import app.lorbevio.android.ui.activities.EmptyActivity
import app.mlkit.ThemeColors
import settings.AppConfig
import settings.ColorUtils

class EmptyActivityRedirect(
        private val fragment: AppearanceFragment
    ) : (ThemeColors.ThemeMode) -> Unit {
        override fun invoke(mode: ThemeColors.ThemeMode) {
            AppConfig.getMainApiUrl()
            AppConfig.logMessage("------------------$mode")
            ColorUtils.applyTheme(mode, fragment.requireContext())
            fragment.startActivity(Intent(fragment.requireContext(), EmptyActivity::class.java))
            // Run after startActivity so the new activity exists before every activity in this
            // affinity is finished.
            fragment.requireActivity().finishAffinity()
        }
    }
