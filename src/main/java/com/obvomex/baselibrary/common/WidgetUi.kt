package com.obvomex.baselibrary.common

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.mlkit.LanguageUtils
import app.mlkit.ThemeColors
import app.mlkit.ThemeColors2
import model.ColorStop
import model.GradientSpec

/** Shared pieces of the widget library's views: theme, settings colours, translated text. */
object WidgetUi {

    fun isDark(): Boolean = ThemeColors2.currentTheme == ThemeColors.ThemeMode.DARK

    /** The theme's page, surface, text and secondary-text colours. */
    val pageColor: Color get() = if (isDark()) ThemeColors2.Grey30 else ThemeColors2.Grey249
    /**
     * Getters, so each read follows the theme current at that moment.
     */
    val surfaceColor: Color get() = if (isDark()) ThemeColors2.Grey31 else ThemeColors2.White
    val textColor: Color get() = if (isDark()) ThemeColors2.White else ThemeColors2.Grey26
    val secondaryTextColor: Color get() = if (isDark()) ThemeColors2.Grey176 else ThemeColors2.Grey111
    val dividerColor: Color get() = if (isDark()) ThemeColors2.Grey65 else ThemeColors2.Grey228
    val accentColor: Color get() = ThemeColors2.OnTertiary

    /** A settings colour ("#RRGGBB" and an opacity 0..1) as a Compose colour, or [default] when unset or unreadable. */
    fun color(stop: ColorStop?, default: Color): Color {
        // A null stop or a stop without a colour gives the default.
        val hex = stop?.color ?: return default
        return try {
            // parseColor throws on an unreadable string, which the catch turns into the default.
            // For example, "#FF0000" with opacity 0.5 gives red at half alpha.
            val base = Color(android.graphics.Color.parseColor(hex))
            // No opacity means fully opaque, and out-of-range values are clamped: 1.7 becomes 1.
            base.copy(alpha = (stop.opacity ?: 1f).coerceIn(0f, 1f))
        } catch (e: Exception) {
            default
        }
    }

    /** A settings colour list: one stop paints plain, more a vertical gradient; none gives [default]. */
    fun brush(spec: GradientSpec?, default: Color): Brush {
        // Each unreadable stop becomes the default colour inside the gradient rather than being
        // dropped, so the stop count is kept.
        val colors = spec?.colors?.map { color(it, default) }.orEmpty()
        return when (colors.size) {
            0 -> SolidColor(default)
            1 -> SolidColor(colors[0])
            else -> Brush.verticalGradient(colors)
        }
    }

    /**
     * Converts dp to pixels, truncating: 10 at density 2.75 gives 27.
     */
    fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
}

/** A text shown first as given and then in the app's language once LanguageUtils has translated it. */
@Composable
fun TranslatedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = TextStyle.Default,
    maxLines: Int = Int.MAX_VALUE
) {
    // Keyed on the text, so a new text shows as given at once instead of the previous translation.
    val shown = remember(text) { mutableStateOf(text) }
    // Restarts for each new text, and a late callback for an earlier text writes only to that
    // text's discarded state.
    LaunchedEffect(text) {
        // Blank texts are shown as they are and never sent for translation.
        if (text.isNotBlank()) {
            try {
                // If translate throws, the text stays as given.
                LanguageUtils.translate(text) { shown.value = it }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    Text(
        text = shown.value,
        modifier = modifier,
        color = color,
        style = style,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}
