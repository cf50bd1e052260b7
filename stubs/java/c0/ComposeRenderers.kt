// Minified Compose name: an empty Box drawn with the given modifier.
package c0

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposeRenderers {
    @Composable
    fun box(modifier: Modifier) {
        Box(modifier)
    }

    @Composable
    fun drawBackground(modifier: Modifier) {
        Box(modifier)
    }
}
