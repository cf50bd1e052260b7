package app.profile

import app.titlebar.TitleBarActionListener
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** Hands the profile title bar's left button to the screen's actions. */
class TitleBarListener(private val state: ProfileUiState) : TitleBarActionListener {
    /**
     * Only the left button is forwarded; the other title bar events are ignored.
     */
    override fun setLayout(layout: AMSTitleBar.LeftButton) = state.actions.onTitleBarAction(layout)
    override fun onNavigateBack() {}
    override fun onItemSelected(item: AMSTitleBar.RightButton) {}
    override fun onSearchSubmitted(query: String) {}
    override fun onClearSearch() {}
}
