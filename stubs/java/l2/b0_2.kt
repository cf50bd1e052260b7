// Minified Compose text name: FontWeight's companion; p is Medium (W500).
package l2

import androidx.compose.ui.text.font.FontWeight

object b0_2 {
    val p: FontWeight get() = FontWeight.Medium
}
