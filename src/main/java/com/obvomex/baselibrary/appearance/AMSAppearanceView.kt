/*
 * Stacks three children in init and fills them in setAppearance, which sets up the title bar, the
 * version line and the Compose radio list. The chosen mode lives in an AppearanceState handed to
 * the Compose content, and in a remembered state that drives the check mark. A tap updates both
 * and then calls the listener. The list stays empty until setAppearance runs, because the
 * ComposeView gets its content only there.
 */
package com.obvomex.baselibrary.appearance

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.appearance.AppearanceContent
import app.appearance.AppearanceState
import app.appearance.TitleBarListener
import app.appearance.VersionTextBinder
import app.mlkit.ThemeColors
import com.obvomex.baselibrary.common.TranslatedText
import com.obvomex.baselibrary.common.WidgetUi
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * The appearance screen's view: a title bar, one radio row per colour mode (light, device theme,
 * dark — as given) with the current one checked, and the version line. A chosen mode goes to the
 * listener given to [setAppearance]; the title bar's left button to its title-bar listener.
 */
class AMSAppearanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * This field is public. The titleBar parameter of setAppearance shadows it, which is why that
     * method writes this.titleBar.
     */
    val titleBar = AMSTitleBar(context)
    private val composeView = ComposeView(context)
    val tvVersion = TextView(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(WidgetUi.pageColor.toArgb())
        addView(titleBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Height 0 with weight 1 lets the Compose area take all the height left between the title
        // bar and the version line.
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        tvVersion.gravity = Gravity.CENTER
        tvVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tvVersion.setTextColor(WidgetUi.secondaryTextColor.toArgb())
        val pad = WidgetUi.dp(context, 16)
        tvVersion.setPadding(pad, pad, pad, pad)
        addView(tvVersion, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setAppearance(
        titleBar: AMSTitleBar.LeftButton,
        title: String,
        colorModel: ThemeColors.ThemeMode,
        subtitle: String,
        titleBarListener: (AMSTitleBar.LeftButton) -> Unit,
        colorModes: List<ThemeColors.ThemeMode>,
        colorModeStrings: List<String>,
        listener: (ThemeColors.ThemeMode) -> Unit
    ) {
        // The state starts from the given title, mode, subtitle and left button. The radio rows
        // read its colorMode as their starting selection and write each new choice back into it.
        val state = AppearanceState().apply {
            this.title = title
            this.colorMode = colorModel
            this.subtitle = subtitle
            this.titleBar = titleBar
        }
        // Here titleBar is the LeftButton parameter, so the view is reached through this.
        this.titleBar.setLeftButton(titleBar)
        this.titleBar.setTitleBarHeading(title)
        this.titleBar.setTitleBarListener(TitleBarListener(titleBarListener))
        VersionTextBinder(this)(subtitle)
        // Each call gives the ComposeView new content, built around this call's state and lists.
        val content = AppearanceContent(this, state, colorModes, colorModeStrings, listener)
        composeView.setContent { content() }
    }

    /** The colour modes as radio rows, labelled by [subtitles] (same order); a tap reports the mode. */
    @Composable
    fun AppearanceSettings(
        state: AppearanceState,
        colorModes: List<ThemeColors.ThemeMode>,
        subtitles: List<String>,
        onColorModeChange: (ThemeColors.ThemeMode) -> Unit
    ) {
        // remember keeps the first state.colorMode across recompositions. Later outside changes to
        // state.colorMode do not move the check mark; only taps here do.
        val selected = remember { mutableStateOf(state.colorMode) }
        Column(modifier = Modifier.fillMaxSize().background(WidgetUi.pageColor).padding(top = 8.dp)) {
            // Rows follow the order of colorModes, and labels are matched by index. With three
            // modes and two labels, the third row shows its mode's toString().
            colorModes.forEachIndexed { index, mode ->
                val choose = {
                    if (selected.value != mode) {
                        selected.value = mode
                        // The shared state is updated before the listener runs, so it already
                        // holds the mode the listener receives.
                        state.colorMode = mode
                        onColorModeChange(mode)
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(WidgetUi.surfaceColor)
                        .clickable(onClick = choose)
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = selected.value == mode,
                        onClick = choose,
                        colors = RadioButtonDefaults.colors(selectedColor = WidgetUi.accentColor)
                    )
                    // TranslatedText is given the label or the fallback text.
                    TranslatedText(
                        text = subtitles.getOrNull(index) ?: mode.toString(),
                        modifier = Modifier.padding(start = 8.dp),
                        color = WidgetUi.textColor,
                        style = TextStyle(fontSize = 15.sp)
                    )
                }
            }
        }
    }
}
