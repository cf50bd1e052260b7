package utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mlkit.shimmerModifier

/** Modifier helpers of the page detail rows. */
object ModifierUtils {
    /** A shimmer over an image that is still loading. */
    @Composable
    fun loadingPlaceholder(modifier: Modifier): Modifier {
        val shimmer = shimmerModifier(20f, 1200, 0)
        return modifier.shimmer()
    }
}
