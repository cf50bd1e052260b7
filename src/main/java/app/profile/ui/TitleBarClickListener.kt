package app.profile.ui

import app.titlebar.TitleBarActionListener
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * Only setLayout is forwarded, to onTitleBarAction; every other title bar event does nothing.
 */
class TitleBarClickListener(val editState: EditProfileUiModel) : TitleBarActionListener {
    override fun setLayout(action: AMSTitleBar.LeftButton) {
        editState.listener?.onTitleBarAction(action)
    }

    override fun onNavigateBack() = Unit
    override fun onItemSelected(item: AMSTitleBar.RightButton) = Unit
    override fun onSearchSubmitted(textValue: String) = Unit
    override fun onClearSearch() = Unit
}
