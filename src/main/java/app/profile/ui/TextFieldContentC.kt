/*
 * Lambda giving y5_2.b the held state's text in Medium weight with
 * AppFontDefaults.defaultFontFamily. When changed and 0xb equal 2 and composer.s() is true, only
 * composer.w() runs instead.
 */
package app.profile.ui

import app.mlkit.AppFontDefaults
import androidx.compose.ui.text.font.FontWeight
import m0.y5_2
import androidx.compose.runtime.MutableState
import s0.j_2

class TextFieldContentC(val state: MutableState<String>) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.w()
        } else {
            // Reads state.value on every run, so each call shows the latest text.
            y5_2.b(
                state.value, null, 0L, 0L, null, FontWeight.Medium, AppFontDefaults.defaultFontFamily, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 196608, 0, 130974,
            )
        }
    }
}
