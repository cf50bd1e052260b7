/*
 * Builds the sheet's Compose UI from the fragment's provider. It refreshes the list and the bar
 * settings, then resolves each color and brush through WidgetUi, using theme-based fallbacks.
 * After that it draws a rounded sheet with a drag handle and either a fixed-column grid through
 * GridContent or a single list through MoreListContent. Mutable Ref holders are created on each
 * composition and passed down, and the rows overwrite them while they compose. moreList and
 * moreBottomBar are written here before any row reads them, and the rows depend on moreBottomBar
 * not being null.
 */
package app.moresheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.toArgb
import app.mlkit.ThemeColors
import com.obvomex.baselibrary.common.WidgetUi
import app.mlkit.ThemeColors2
import kotlin.jvm.internal.Ref

/**
 * Reusable Compose for displaying the More list.
 * This composable integrates with MoreBottomBar and allows customization of the appearance
 * and content of the More list.
 */
class MoreSheetContent(private val sheet: MoreBottomSheetFragment) {

    /**
     * Runs from the fragment's setContent, and it calls the provider again on every composition.
     */
    @Composable
    fun Content() {
        val provider = sheet.moreProvider
        // With no provider nothing is composed, not even the sheet background.
        provider?.let { viewProvider ->
            // Retrieve dynamic More list
            sheet.moreList = viewProvider.getMoreList()

            // This has to be set before the rows compose, because MoreItemRow dereferences it with
            // !!.
            sheet.moreBottomBar = viewProvider.getMoreBottomBar()

            // Recolors the fragment's root View only when the bar defines a background, using its
            // first color or else a fallback chosen by theme.
            sheet.moreBottomBar?.background?.let {
                sheet.languageRoot?.setBackgroundColor(
                    WidgetUi.color(it.colors?.firstOrNull(), ThemeColors2.pickByTheme(ThemeColors2.Grey30, ThemeColors2.Grey249)).toArgb()
                )
            }

            // Each setting falls back to one of two colors that pickByTheme chooses by the current
            // theme when the bar or its own value is missing.
            val sheetBrush = WidgetUi.brush(sheet.moreBottomBar?.sheetBackground, ThemeColors2.pickByTheme(ThemeColors2.Grey30, ThemeColors2.White))
            val itemBrush = WidgetUi.brush(sheet.moreBottomBar?.itemBackground, ThemeColors2.pickByTheme(ThemeColors2.Grey30, ThemeColors2.Grey249))
            val itemColor = WidgetUi.color(sheet.moreBottomBar?.itemColor, ThemeColors2.pickByTheme(ThemeColors2.Grey31, ThemeColors2.Grey249))
            // Both of the fallback's choices are OnTertiary, so the theme does not change the
            // default selected tint or the default selected text color.
            val selectedIconTint = WidgetUi.color(sheet.moreBottomBar?.selectedIconTint, ThemeColors2.pickByTheme(ThemeColors2.OnTertiary, ThemeColors2.OnTertiary))
            val selectedTextColor = WidgetUi.color(sheet.moreBottomBar?.selectedTextColor, ThemeColors2.pickByTheme(ThemeColors2.OnTertiary, ThemeColors2.OnTertiary))
            // Starts as null; each list row replaces it with its icon tint or with null.
            val indicatorState = Ref.ObjectRef<ColorFilter?>()
            val textColor = WidgetUi.color(sheet.moreBottomBar?.textColor, ThemeColors2.pickByTheme(ThemeColors2.White, ThemeColors2.Grey26))
            val iconTint = WidgetUi.color(sheet.moreBottomBar?.iconTint, ThemeColors2.pickByTheme(ThemeColors2.White, ThemeColors2.Grey26))
            val selectedItemColor = WidgetUi.color(sheet.moreBottomBar?.selectedItemColor, ThemeColors2.pickByTheme(ThemeColors2.Grey31, ThemeColors2.Grey249))
            val selectedItemBrush = WidgetUi.brush(sheet.moreBottomBar?.selectedItemBackground, ThemeColors2.pickByTheme(ThemeColors2.Grey30, ThemeColors2.Grey249))
            // Starts as null and goes to GridContent with the other grid holders; the two Color
            // holders below start transparent.
            val itemFilterState = Ref.ObjectRef<Brush?>()
            val itemColorState = Ref.ObjectRef<Color>().apply { element = Color.Transparent }
            val iconTintState = Ref.ObjectRef<Color>().apply { element = Color.Transparent }
            // Starts at textColor, so the handle text reads this value before any row has
            // overwritten it.
            val textColorState = Ref.ObjectRef<Color>().apply { element = textColor }
            // Falls back to 2 columns, and to no divider below, when the bar or the value is
            // missing.
            val columns = sheet.moreBottomBar?.columns ?: 2
            val hasDivider = sheet.moreBottomBar?.hasDivider ?: false
            val hapticFeedback = LocalHapticFeedback.current
            // Any theme other than DARK gets Grey222, and DARK gets Grey31.
            val handleColor = if (ThemeColors2.currentTheme != ThemeColors.ThemeMode.DARK) {
                ThemeColors2.Grey222
            } else {
                ThemeColors2.Grey31
            }

            // Clipping comes before background, so the brush is drawn inside 15 dp top corners
            // while the bottom corners stay square.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp))
                    .background(sheetBrush)
            ) {
                Column {
                    // Drag handle at the top of the sheet
                    Box(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 10.dp, end = 8.dp, bottom = 8.dp)
                            .width(40.dp)
                            .height(4.dp)
                            .align(Alignment.CenterHorizontally)
                            .clip(RoundedCornerShape(7.dp))
                            .background(handleColor)
                    ) {
                        Text(
                            text = "Sample",
                            modifier = Modifier.padding(4.dp),
                            color = textColorState.element
                        )
                    }

                    // With no list, only the handle is drawn.
                    sheet.moreList?.let { list ->
                        if (sheet.moreBottomBar?.isGrid == true) {
                            // Label style and item size follow the column count
                            val labelStyle = Ref.ObjectRef<TextStyle>().apply { element = sheet.smallTextStyle }
                            // Each column count picks a label style and an item size: 2 gives the
                            // large style and 37, 3 gives medium and 35, and any other count, such
                            // as 4, gives small and 32.
                            val itemSize = Ref.IntRef().apply { element = 32 }
                            if (columns == 2) {
                                labelStyle.element = sheet.largeTextStyle
                                itemSize.element = 37
                            } else if (columns == 3) {
                                labelStyle.element = sheet.mediumTextStyle
                                itemSize.element = 35
                            }
                            // Longer lists get 50 dp of bottom space: 8 items in 2 columns give 50
                            // dp, 16 items in 3 columns give 50 dp, and 10 items in 3 columns give
                            // 10 dp.
                            val twoColumnPadding = if (list.size > 6 && columns == 2) 50.dp else 10.dp
                            val bottomPadding = if (list.size > 15 && columns == 3) 50.dp else twoColumnPadding
                            // GridCells.Fixed needs a positive count, so a configured columns
                            // value of 0 or less is not accepted here.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(columns),
                                modifier = Modifier
                                    .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
                                    .fillMaxWidth(),
                                contentPadding = PaddingValues(bottom = bottomPadding)
                            ) {
                                // GridContent receives the selected and unselected value of each
                                // color, text, brush and tint together with its shared holder, and
                                // it is invoked with the grid scope.
                                GridContent(
                                    sheet,
                                    list,
                                    textColorState,
                                    selectedTextColor,
                                    textColor,
                                    itemColorState,
                                    selectedItemColor,
                                    itemColor,
                                    itemFilterState,
                                    selectedItemBrush,
                                    itemBrush,
                                    iconTintState,
                                    selectedIconTint,
                                    iconTint,
                                    indicatorState,
                                    hasDivider,
                                    hapticFeedback,
                                    itemSize,
                                    labelStyle
                                )(this)
                            }
                        } else {
                            // In the list layout only the item count matters: more than 15 items
                            // give 50 dp, fewer give 10 dp.
                            val bottomPadding = if (list.size > 15) 50.dp else 10.dp
                            LazyColumn(
                                modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp),
                                contentPadding = PaddingValues(bottom = bottomPadding),
                                verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.Top)
                            ) {
                                // Rows get the text colors as their background pair and the icon
                                // tints as their content pair, so labels follow textColorState and
                                // icons follow iconTintState.
                                MoreListContent(
                                    selectedBackground = selectedTextColor,
                                    unselectedBackground = textColor,
                                    selectedContent = selectedIconTint,
                                    unselectedContent = iconTint,
                                    hapticFeedback = hapticFeedback,
                                    sheet = sheet,
                                    moreList = list,
                                    backgroundColorState = textColorState,
                                    textColorState = iconTintState,
                                    indicatorState = indicatorState,
                                    hasDivider = hasDivider,
                                )(this)
                            }
                        }
                    }
                }
            }
        }
    }
}
