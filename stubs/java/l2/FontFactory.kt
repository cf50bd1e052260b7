// Minified Compose text name: font(resId, weight) = androidx.compose.ui.text.font.Font(resId, weight).
package l2

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

object FontFactory {
    fun font(resId: Int, weight: FontWeight): Font = Font(resId, weight)
}
