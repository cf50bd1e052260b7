/*
 * Wraps a call to AMSChangePasswordView.ChangePasswordContent as a function of a Composer, so the
 * content can be run again later with the view, state and flags stored here.
 */
package app.changepassword

import androidx.compose.runtime.Composer
import com.obvomex.baselibrary.changePassword.AMSChangePasswordView

class ChangePasswordViewRecomposer(
    private val view: AMSChangePasswordView,
    private val state: ChangePasswordState,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The second argument is ignored, and ORing with 1 means bit 0 is set on every call, whatever
     * the stored value was.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // Re-runs the content with the "force recompose" bit set
        AMSChangePasswordView.ChangePasswordContent(
            view,
            state,
            composer,
            changed or 1
        )
    }
}
