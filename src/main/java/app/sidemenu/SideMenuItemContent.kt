/*
 * Draws one square side-menu tile. It takes the shape, colors, background and sizes from the menu
 * settings for the current light or dark mode, then shows an optional image and an optional title.
 * Style comes from adapter.menu and adapter.isLight, and fonts come from adapter.composeTheme.
 * Taps go to SideMenuItemClickAction, which calls back into the adapter. The title starts as the
 * item's name and is replaced when LanguageUtils.translate reports a result through
 * StringStateUpdater.
 */
package app.sidemenu

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.mlkit.LanguageUtils
import androidx.compose.runtime.LaunchedEffect
import helpers.brushOf
import helpers.defaultDarkBackground
import helpers.defaultDarkBorderColor
import helpers.defaultDarkTextColor
import helpers.defaultLightBackground
import helpers.defaultLightBorderColor
import helpers.defaultLightTextColor
import helpers.resolveBackground
import helpers.resolveColor
import helpers.shouldTintIcon
import image.loadImage
import model.SideMenuItem

@Composable
fun SideMenuItemContent(adapter: SideMenuAdapter, item: SideMenuItem) {
    val menu = adapter.menu
    val isLight = adapter.isLight

    val shapeType = if (isLight) menu.lightShape else menu.darkShape
    // Both "rectangular" and "reactangular" give sharp corners, and "square" rounds the corners by
    // 20 percent. Any other value, including the empty default, makes a circle.
    val shape = when (shapeType) {
        "rectangular", "reactangular" -> RectangleShape
        "square" -> RoundedCornerShape(20)
        else -> CircleShape
    }

    // Each color lookup passes both mode defaults plus the current mode's override to
    // resolveColor. The dark text color comes from menu.textColor.
    val textColor = resolveColor(
        defaultLightTextColor,
        defaultDarkTextColor,
        if (isLight) menu.lightTextColor else menu.textColor
    )
    // The icon tint uses the accent override together with the text color defaults.
    val iconTint = resolveColor(
        defaultLightTextColor,
        defaultDarkTextColor,
        if (isLight) menu.lightAccent else menu.darkAccent
    )
    // When no tint applies, colorFilter is null and the image keeps its own colors.
    val colorFilter = if (shouldTintIcon(item.iconType, item.iconSource)) ColorFilter.tint(iconTint) else null
    val borderColor = resolveColor(
        defaultLightBorderColor,
        defaultDarkBorderColor,
        if (isLight) menu.lightBorder else menu.darkBorder
    )
    val background = brushOf(
        resolveBackground(
            defaultLightBackground,
            defaultDarkBackground,
            if (isLight) menu.lightBackground else menu.darkBackground
        )
    )

    val showIcon = if (isLight) menu.lightShowIcon else menu.darkShowIcon
    val title = item.name ?: ""
    // The *ShowImage flags control the title, while the *ShowIcon flags control the image.
    val showTitle = if (isLight) menu.lightShowImage else menu.darkShowImage

    // A null level counts as 2. For example, level 3 gives a 24dp icon, a 12sp h2 title and 16dp
    // spacing. Level 1 or 5 falls into else, which gives 27dp, 10sp and 9dp.
    val level = (if (isLight) menu.lightLevel else menu.darkLevel) ?: 2
    val typography = adapter.composeTheme
    val iconSize: Dp
    val titleStyle: TextStyle
    val spacing: Dp
    when (level) {
        2 -> {
            iconSize = 34.dp
            titleStyle = typography.h1
            spacing = 16.dp
        }
        3 -> {
            iconSize = 24.dp
            titleStyle = typography.h2
            spacing = 16.dp
        }
        else -> {
            iconSize = 27.dp
            titleStyle = typography.h3
            spacing = 9.dp
        }
    }

    val hapticFeedback = LocalHapticFeedback.current

    Box(
        modifier = Modifier
            .padding(start = 0.dp, top = spacing, end = spacing, bottom = 0.dp)
            .aspectRatio(1f)
            .border(1.dp, borderColor, shape)
            .background(background, shape)
            .clip(shape)
            .clickable(onClick = SideMenuItemClickAction(hapticFeedback, item, adapter))
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(5.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            if (showIcon && !item.imageUrl.isNullOrEmpty()) {
                // Only image values without a slash are drawn. Any value containing "/" shows
                // neither the image nor the 12dp spacer.
                if (!item.imageUrl!!.contains("/")) {
                    Log.d("Base Library", "Image Url---- ${item.imageUrl!!}------")
                    Image(
                        painter = loadImage(item.imageUrl!!),
                        contentDescription = "Javascript",
                        modifier = Modifier.size(iconSize),
                        colorFilter = colorFilter
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }

            if (showTitle) {
                // The remembered state keeps the shown title across recompositions, so a
                // translated value is not reset to the raw name.
                val titleState = remember { mutableStateOf(item.name.toString()) }
                // Keyed on titleState, so the same updater instance is reused for as long as that
                // state lives.
                val onTitleResolved = remember(titleState) { StringStateUpdater(titleState) }
                // Translated once per title; the result replaces the shown title.
                LaunchedEffect(title) { LanguageUtils.translate(title, onTitleResolved) }
                Text(
                    text = titleState.value,
                    modifier = Modifier.padding(1.dp),
                    color = textColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = titleStyle
                )
            }
        }
    }
}
