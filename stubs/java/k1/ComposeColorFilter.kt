// Minified Compose name for androidx.compose.ui.graphics.ColorFilter; the 3-argument call builds a blend-mode tint.
package k1

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color

typealias ComposeColorFilter = androidx.compose.ui.graphics.ColorFilter

/**
 * nativeFilter is ignored and every mode but 5 becomes SrcOver, unlike Compose.
 */
@Suppress("UNUSED_PARAMETER")
fun ComposeColorFilter(packedColor: Long, blendMode: Int, nativeFilter: android.graphics.ColorFilter): ComposeColorFilter =
    BlendModeColorFilter(Color(packedColor.toULong()), if (blendMode == 5) BlendMode.SrcIn else BlendMode.SrcOver)
