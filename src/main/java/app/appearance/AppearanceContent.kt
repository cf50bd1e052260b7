/*
 * Wraps a composable call so the appearance settings screen is drawn by invoking this object; it
 * passes the held state, color modes, subtitles and change callback straight to the view's
 * AppearanceSettings.
 */
package app.appearance

import androidx.compose.runtime.Composable
import app.mlkit.ThemeColors
import com.obvomex.baselibrary.appearance.AMSAppearanceView

internal class AppearanceContent(
    private val appearanceView: AMSAppearanceView,
    private val state: AppearanceState,
    private val colorModes: List<ThemeColors.ThemeMode>,
    private val subtitles: List<String>,
    private val onColorModeChange: (ThemeColors.ThemeMode) -> Unit
) {
    @Composable
    operator fun invoke() {
        appearanceView.AppearanceSettings(state, colorModes, subtitles, onColorModeChange)
    }
}
