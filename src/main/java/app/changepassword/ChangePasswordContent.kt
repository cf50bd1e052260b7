/*
 * Passes the view and its config straight to AMSChangePasswordView.ChangePasswordLayout to draw
 * the change-password screen.
 */
package app.changepassword

import androidx.compose.runtime.Composable
import com.obvomex.baselibrary.changePassword.AMSChangePasswordView

@Composable
internal fun ChangePasswordContent(
    changePasswordView: AMSChangePasswordView,
    config: ChangePasswordConfig
) {
  AMSChangePasswordView.ChangePasswordLayout(changePasswordView, config)
}
