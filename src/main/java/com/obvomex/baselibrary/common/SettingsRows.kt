/*
 * Draws one row of a settings list in Compose: a title, an optional second line, and a switch or
 * an arrow at the end, followed by a 1 dp divider. Which kind of row it is depends on which
 * arguments are non-null; onClick takes precedence over the switch for what a tap on the row does.
 * Colours come from WidgetUi, and both lines go through TranslatedText.
 */
package com.obvomex.baselibrary.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lorbevio.android.R

/**
 * One row of a settings-style list: a title, an optional value under it, and at the end a switch
 * ([checked] not null) or an arrow ([onClick] set). The whole row is the tap target.
 */
@Composable
fun SettingsRow(
    title: String,
    value: String? = null,
    checked: Boolean? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // Background comes before clickable and padding, so the ripple and the tap area cover the
    // whole padded row.
    val rowModifier = Modifier
        .fillMaxWidth()
        .background(WidgetUi.surfaceColor)
        .let { m ->
            when {
                // When onClick is set it handles taps on the row, even if a switch is also shown.
                onClick != null -> m.clickable(onClick = onClick)
                // With no onClick, a tap anywhere on the row flips the switch; for example,
                // checked = true calls onCheckedChange(false). Both checked and onCheckedChange
                // must be given.
                checked != null && onCheckedChange != null -> m.clickable { onCheckedChange(!checked) }
                else -> m
            }
        }
        .padding(horizontal = 20.dp, vertical = 16.dp)
    Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 lets the text column take all the width the switch or arrow leaves, which
        // pushes those to the end.
        Column(modifier = Modifier.weight(1f)) {
            TranslatedText(
                text = title,
                color = WidgetUi.textColor,
                style = TextStyle(fontSize = 15.sp),
                maxLines = 1
            )
            // A null or empty value skips the second line entirely, so the row shrinks to the
            // title alone.
            if (!value.isNullOrEmpty()) {
                TranslatedText(
                    text = value,
                    modifier = Modifier.padding(top = 2.dp),
                    color = WidgetUi.secondaryTextColor,
                    style = TextStyle(fontSize = 13.sp),
                    maxLines = 1
                )
            }
        }
        // A switch shows whenever checked is non-null; the same onCheckedChange serves both the
        // switch and the row tap.
        if (checked != null) {
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = SwitchDefaults.colors(checkedThumbColor = WidgetUi.accentColor, checkedTrackColor = WidgetUi.accentColor)
            )
        } else if (onClick != null) {
            // The arrow shows only when there is no switch and onClick is set; a row with neither
            // has nothing at its end.
            Image(
                painter = painterResource(R.drawable.widgets_ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(WidgetUi.secondaryTextColor)
            )
        }
    }
    // Drawn after every row, so a list of rows gets a divider under each one, including the last.
    Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(WidgetUi.dividerColor))
}
