/*
 * Forwards left title bar button events to config.callback, and does nothing when the callback is
 * null. Back navigation, right-button selection and search events are ignored.
 */
package app.changepassword

import app.titlebar.TitleBarActionListener
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class ChangePasswordTitleListener(
  private val config: ChangePasswordConfig,
) : TitleBarActionListener {
  override fun setLayout(button: AMSTitleBar.LeftButton) {
    config.callback?.onTitleBarClick(button)
  }

  override fun onNavigateBack() {}

  override fun onItemSelected(item: AMSTitleBar.RightButton) {}

  override fun onSearchSubmitted(textValue: String) {}

  override fun onClearSearch() {}
}
