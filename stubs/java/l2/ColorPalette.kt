// Minified Compose text name: the FontWeight constants regular (W400) and bold (W700).
package l2

import androidx.compose.ui.text.font.FontWeight

object ColorPalette {
    val regular: FontWeight = FontWeight.Normal
    val bold: FontWeight = FontWeight.Bold
}
