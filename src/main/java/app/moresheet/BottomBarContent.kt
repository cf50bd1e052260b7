package app.moresheet

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import logging.AppLogger
import app.ui.components.MoreItem

/**
 * Click handler of a grid tile.
 * Triggers haptic feedback if enabled, stores the selection, refreshes the content and notifies the listener.
 */
class BottomBarContent(
    private val enableHaptic: Boolean,
    private val hapticFeedback: HapticFeedback,
    private val viewModel: MoreBottomSheetFragment,
    private val selectedIndex: Int,
    private val menuItems: List<MoreItem>
) : () -> Unit {

    override fun invoke() {
        AppLogger.log("ValueOfEnableHaptic", enableHaptic.toString())
        if (enableHaptic) {
            hapticFeedback.performHapticFeedback(
                HapticFeedbackType.LongPress
            )
        }
        // The index is stored before redrawing, so the new content reads the new selection.
        viewModel.selectedIndex = selectedIndex
        // Throws if selectedIndex is outside menuItems.
        val item = menuItems[selectedIndex]
        // Rebuilds the whole sheet content so that every tile picks up the new selection colors.
        viewModel.composeView?.setContent {
            app.moresheet.MoreSheetContent(viewModel).Content()
        }
        viewModel.moreItemClickListener?.onItemClick(item, selectedIndex)
    }
}
