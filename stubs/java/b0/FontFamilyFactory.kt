// Minified Compose text name: create(fonts) = FontFamily(fonts).
package b0

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

object FontFamilyFactory {
    fun create(vararg fonts: Font): FontFamily = FontFamily(*fonts)
}
