/*
 * Lambda that calls y5_2.b with an empty string unless the check below holds.
 */
package app.profile.ui

import m0.y5_2
import s0.j_2

object EmptyFieldContentC : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, changed: Int) {
        // E.g. changed = 3 gives 3 and 0xb = 3, not 2, so y5_2.b always runs.
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.w()
        } else {
            y5_2.b(
                "", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 6, 0, 131070,
            )
        }
    }
}
