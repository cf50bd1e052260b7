/*
 * Draws one row of the More list. It compares the row's position with the fragment's
 * selectedIndex, writes the chosen colors into Ref holders that every row shares, and renders an
 * optional icon and an optional translated label inside a clickable box. Because each row
 * overwrites the shared holders, values that belong to one row are read back while that row is
 * still composing. sheet.moreBottomBar must already be set, because it is dereferenced with !!
 * here.
 */
package app.moresheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import image.loadImage
import app.mlkit.ThemeColors2
import app.mlkit.LanguageUtils
import app.ui.components.MoreItem
import kotlin.jvm.internal.Ref

/**
 * A single row in the MoreList.
 */
class MoreItemRow(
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
    private val hasDivider: Boolean
) {

    /**
     * item indexes moreList and index is compared with selectedIndex; MoreListContent passes the
     * same position for both.
     */
    @Composable
    fun FlowRowItem(item: Int, index: Int) {
        // An item flagged as selected becomes the selection while none is set yet
        if (sheet.selectedIndex == -1 && moreList[item].selected == 1) {
            // A flagged item claims the selection only while it is still -1. With selectedIndex -1
            // and row 2 flagged, selectedIndex becomes 2, and later flagged rows no longer change
            // it.
            sheet.selectedIndex = index
        }

        // Check if this item is the currently selected one
        val isSelected = sheet.selectedIndex == index

        // The label Text below takes its color from this holder, so this pair decides the label
        // color.
        backgroundColorState.element = if (isSelected) selectedBackground else unselectedBackground

        // Update the shared color holders based on the selection
        textColorState.element = if (isSelected) selectedContent else unselectedContent
        // Copied into a local so the icon tint uses this row's color even after other rows
        // overwrite the holder.
        val contentColor = textColorState.element

        // Handle indicator tint
        indicatorState.element = if (ThemeColors2.checkFlat(moreList[item].iconStyle, moreList[item].iconVariant)) {
            ColorFilter.tint(contentColor)
        } else {
            null
        }

        // clickable comes before padding, so the 4 dp padding stays inside the touch area.
        Box(
            modifier = Modifier
                .clickable(onClick = BottomBarContentUpdater(hasDivider, hapticFeedback, sheet, index, moreList))
                .padding(4.dp)
        ) {
            // The icon and the label each depend on the bar's showIcon and showLabel flags, so a
            // row may show either one, both or neither.
            Row(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                // Render the `More` item based on its configuration
                if (sheet.moreBottomBar!!.showIcon) {
                    // Display the icon
                    Image(
                        painter = loadImage(moreList[item].icon!!),
                        contentDescription = "Javascript",
                        modifier = Modifier.size(20.dp),
                        colorFilter = indicatorState.element
                    )
                    // A Spacer padded 9 dp on every side takes up 18 dp, which separates the icon
                    // from the label.
                    Spacer(modifier = Modifier.padding(9.dp))
                }

                if (sheet.moreBottomBar!!.showLabel) {
                    // Display the translated label
                    val str = remember {
                        // Starts as the raw title and is remembered across recompositions, so the
                        // translated value survives.
                        mutableStateOf(moreList[item].title.toString())
                    }
                    // The callback writes the translation into the state, and that write
                    // recomposes the row with the new text.
                    LanguageUtils.translate(moreList[item].title.toString(), {
                        str.value = it
                    })
                    Text(
                        text = str.value,
                        color = backgroundColorState.element,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = sheet.largeTextStyle
                    )
                }
            }
        }
    }
}
