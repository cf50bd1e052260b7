/*
 * Produces a modifier factory that paints a loading shimmer: a five-stop band that fades from
 * transparent to solid and back. The band is black when ThemeColors2.currentTheme is DARK and
 * white otherwise. An infinite transition moves an offset linearly from 0 to durationMillis +
 * delayMillis within durationMillis, then restarts. Reading its value during composition
 * recomposes the caller on each frame, which rebuilds the brush. The lambda must run inside
 * composition, which is why callers wrap it in composed.
 */
package app.mlkit

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import app.mlkit.ThemeColors.ThemeMode

// Builds a moving gradient that is drawn as the background of the modified element.
fun shimmerModifier(
    angle: Float,
    durationMillis: Int,
    delayMillis: Int
): @Composable Modifier.() -> Modifier = {
    val shimmerColors = listOf(
        if (ThemeColors2.currentTheme == ThemeMode.DARK)
            ThemeColors2.Black.copy(alpha = 0f)
        else
            ThemeColors2.White.copy(alpha = 0f),

        if (ThemeColors2.currentTheme == ThemeMode.DARK)
            ThemeColors2.Black.copy(alpha = 0.3f)
        else
            ThemeColors2.White.copy(alpha = 0.3f),

        if (ThemeColors2.currentTheme == ThemeMode.DARK)
            ThemeColors2.Black.copy(alpha = 1f)
        else
            ThemeColors2.White.copy(alpha = 1f),

        if (ThemeColors2.currentTheme == ThemeMode.DARK)
            ThemeColors2.Black.copy(alpha = 0.3f)
        else
            ThemeColors2.White.copy(alpha = 0.3f),

        if (ThemeColors2.currentTheme == ThemeMode.DARK)
            ThemeColors2.Black.copy(alpha = 0f)
        else
            ThemeColors2.White.copy(alpha = 0f),
    )

    val transition = rememberInfiniteTransition(label = "")
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = (durationMillis + delayMillis).toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "Shimmer loading animation"
    )
    val brush = if (ThemeColors.useSystemTheme) {
        // With useSystemTheme the band slides along y. With angle 270 and delay 500, at value 750
        // the gradient runs from (0, 750) to (270, 250), so the band trails the animated edge by
        // delayMillis units.
        Brush.linearGradient(
            colors = shimmerColors,
            start = Offset(0f, translateAnimation.value),
            end = Offset(angle, translateAnimation.value - delayMillis)
        )
    } else {
        // Otherwise the band slides along x: at value 750 it runs from (250, 0) to (750, 270),
        // again trailing the animated edge by delayMillis.
        Brush.linearGradient(
            colors = shimmerColors,
            start = Offset(translateAnimation.value - delayMillis, 0f),
            end = Offset(translateAnimation.value, angle)
        )
    }

    background(brush = brush)
}
