/*
 * Tile click handler: it fires a long-press haptic when enabled, stores the tapped index on the
 * fragment, rebuilds the sheet so each tile recomputes its selected look, then reports the item
 * and index to the listener. A null composeView or listener just skips that step.
 */
package app.moresheet

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.ui.components.MoreItem

class BottomBarContentUpdater(
    private val enableHaptic: Boolean,
    private val hapticFeedback: HapticFeedback,
    private val viewModel: MoreBottomSheetFragment,
    private val selectedIndex: Int,
    private val menuItems: List<MoreItem>
) : () -> Unit {
    override fun invoke() {
        if (enableHaptic) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        }
        viewModel.selectedIndex = selectedIndex
        val item = menuItems[selectedIndex]
        viewModel.composeView?.setContent {
            app.moresheet.MoreSheetContent(viewModel).Content()
        }
        viewModel.moreItemClickListener?.onItemClick(item, selectedIndex)
    }
}
