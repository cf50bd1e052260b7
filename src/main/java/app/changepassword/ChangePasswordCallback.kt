/*
 * Receives a validated password change and left title bar button taps from the password screen.
 */
package app.changepassword

import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface ChangePasswordCallback {
  fun onPasswordChanged(oldPassword: String, newPassword: String, confirmNewPassword: String)

  fun onTitleBarClick(button: AMSTitleBar.LeftButton)
}
