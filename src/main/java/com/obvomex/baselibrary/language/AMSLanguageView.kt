/*
 * Stacks a title bar over a ComposeView and provides the composable a, which lists
 * TitleBarConfig's languages with the current one checked. The current language is held in
 * remembered state seeded from config.languageName. isCurrent matches it against a language's name
 * (ignoring case), title, code or systemCode. Tapping an unchecked row moves the check at once,
 * then passes the language to the listener's showLanguageChangeDialog with two callbacks: one
 * restores the previous value, the other writes the name into config.languageName. Row colours
 * come from three mutable fields.
 */
package com.obvomex.baselibrary.language

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lorbevio.android.R
import app.mlkit.ThemeColors2
import com.obvomex.baselibrary.common.WidgetUi
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import language.CustomerLanguageModel
import language.TitleBarConfig

/**
 * The language screen's view: [amsTitleBar] over [amsComposeView], into which the host draws [a]:
 * the languages by name (each with its own-language title), the current one
 * ([TitleBarConfig.languageName]) checked. Tapping another language checks it and asks the
 * config's listener to confirm (showLanguageChangeDialog); cancelling puts the check back,
 * confirming keeps it as the current language.
 */
class AMSLanguageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val amsTitleBar = AMSTitleBar(context)
    val amsComposeView = ComposeView(context)

    /**
     * These are plain vars, not Compose state, so a change shows only when the list recomposes for
     * another reason.
     */
    var textColor: Color = ThemeColors2.Grey26
    var secondaryColor: Color = ThemeColors2.Grey176
    var backgroundColor: Color = ThemeColors2.Grey249

    init {
        orientation = VERTICAL
        addView(amsTitleBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(amsComposeView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    /**
     * An empty current value matches nothing, so no row is checked. Only the name comparison
     * ignores case: a current "english" matches a language named "English", while title, code and
     * systemCode must match exactly.
     */
    private fun isCurrent(language: CustomerLanguageModel, current: String): Boolean =
        current.isNotEmpty() && (language.name.equals(current, true) || language.title == current ||
            language.code == current || language.systemCode == current)

    /** The language list of [config], the current language checked; a tap asks the listener to confirm. */
    @Composable
    fun a(config: TitleBarConfig) {
        // The language list is fetched once when a is first composed and is not re-read on
        // recomposition.
        val languages = remember { TitleBarConfig.getLanguages() }
        // The current value is seeded only once, so a later change to config.languageName made
        // elsewhere does not move the check.
        val current = remember { mutableStateOf(config.languageName) }
        LazyColumn(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
            items(languages) { language ->
                val checked = isCurrent(language, current.value)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Tapping the already checked row does nothing, so no dialog opens for
                            // the current language.
                            if (!checked) {
                                val previous = current.value
                                // The check moves before the dialog opens, so the list already
                                // shows the new choice while the user decides.
                                current.value = language.name
                                val listener = config.listener
                                // Without a listener the change is undone immediately, and the
                                // previous language stays checked.
                                if (listener == null) {
                                    current.value = previous
                                } else {
                                    // The first callback restores the previous check. The second
                                    // stores the name in config, matching the value the state
                                    // already holds.
                                    listener.showLanguageChangeDialog(
                                        language.name, language.code, language.title,
                                        { current.value = previous },
                                        { config.languageName = language.name }
                                    )
                                }
                            }
                        }
                        .padding(horizontal = 20.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = language.name, color = textColor, style = TextStyle(fontSize = 15.sp))
                        Text(
                            text = language.title,
                            color = secondaryColor,
                            style = TextStyle(fontSize = 13.sp),
                            modifier = Modifier.padding(top = 2.dp)
                        )
                    }
                    if (checked) {
                        Image(
                            painter = painterResource(R.drawable.widgets_ic_check),
                            contentDescription = "Selected",
                            modifier = Modifier.size(22.dp),
                            colorFilter = ColorFilter.tint(WidgetUi.accentColor)
                        )
                    }
                }
                // A 1 dp divider in the secondary colour at 30% alpha follows every row, including
                // the last one.
                Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(secondaryColor.copy(alpha = 0.3f)))
            }
        }
    }
}
