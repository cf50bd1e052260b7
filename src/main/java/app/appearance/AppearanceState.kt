/*
 * Plain mutable holder for the appearance screen's title, subtitle, optional left title-bar button
 * and color mode, which starts as light.
 */
package app.appearance

import app.mlkit.ThemeColors
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class AppearanceState {
    var title: String = ""
    var colorMode: ThemeColors.ThemeMode = ThemeColors.ThemeMode.LIGHT
    var subtitle: String = ""
    var titleBar: AMSTitleBar.LeftButton? = null
}
