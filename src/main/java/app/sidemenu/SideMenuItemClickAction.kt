/*
 * Click handler for one tile that sends the tapped item to one of the adapter's two callbacks.
 */
package app.sidemenu

import androidx.compose.ui.hapticfeedback.HapticFeedback
import model.SideMenuItem

class SideMenuItemClickAction(
    private val hapticFeedback: HapticFeedback,
    private val item: SideMenuItem,
    private val adapter: SideMenuAdapter
) : () -> Unit {
    override fun invoke() {
        // Items with sub items go to the second callback
        if (item.subItems?.isNotEmpty() == true) {
            adapter.onItemLongClicked(item)
        } else {
            adapter.onRecyclerItemClicked(item)
        }
    }
}
