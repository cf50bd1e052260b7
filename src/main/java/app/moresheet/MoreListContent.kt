/*
 * Adds the rows of the More list to a lazy column. For each position it builds a MoreItemRow and
 * passes the colors, the shared Ref holders, the haptics, the divider flag and the fragment
 * through unchanged. It is called as MoreListContent(...)(this) inside the LazyColumn scope.
 */
package app.moresheet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.ui.components.MoreItem
import kotlin.jvm.internal.Ref

class MoreListContent(
    private val selectedBackground: Color,
    private val unselectedBackground: Color,
    private val selectedContent: Color,
    private val unselectedContent: Color,
    private val hapticFeedback: HapticFeedback,
    private val sheet: MoreBottomSheetFragment,
    private val moreList: List<MoreItem>,
    private val backgroundColorState: Ref.ObjectRef<Color>,
    private val textColorState: Ref.ObjectRef<Color>,
    private val indicatorState: Ref.ObjectRef<ColorFilter?>,
    private val hasDivider: Boolean,
) {

    /**
     * Adds one row per MoreList item to the lazy list.
     */
    operator fun invoke(scope: LazyListScope) {
        // items creates rows lazily, one per position, so an empty list adds nothing; each
        // position is passed both as the list index and as the selection index.
        scope.items(moreList.size) { index ->
            MoreItemRow(
                selectedBackground = selectedBackground,
                unselectedBackground = unselectedBackground,
                selectedContent = selectedContent,
                unselectedContent = unselectedContent,
                hapticFeedback = hapticFeedback,
                sheet = sheet,
                moreList = moreList,
                backgroundColorState = backgroundColorState,
                textColorState = textColorState,
                indicatorState = indicatorState,
                hasDivider = hasDivider,
            ).FlowRowItem(index, index)
        }
    }
}
