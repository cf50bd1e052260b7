/*
 * Renders one tile of the more sheet for a given index. It first compares the index with the
 * fragment's selectedIndex and writes the matching border, fill, title and tint values into the
 * shared Ref holders. It then draws a clickable square holding an optional icon and an optional
 * translated one-line title. A click hands the index to a BottomBarContent, which stores the new
 * selection and rebuilds the sheet, so the next composition picks the other set of values.
 */
package app.moresheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import logging.AppLogger
import app.ui.components.MoreItem
import app.mlkit.LanguageUtils
import app.mlkit.ThemeColors2
import image.loadImage
import kotlin.jvm.internal.Ref

/**
 * Lambda that composes the content of each grid tile item.
 * Handles color state updates, icon loading, optional label display, and click interaction.
 */
class TileItemContent(
    private val titleColor: Ref.ObjectRef<Color>,
    private val viewModel: MoreBottomSheetFragment,
    private val selectedBackground: Color,
    private val unselectedBackground: Color,
    private val iconColor: Ref.ObjectRef<Color>,
    private val iconSize: Color,
    private val labelSize: Color,
    private val tileState: Ref.ObjectRef<Brush?>,
    private val selectedTile: Brush,
    private val unselectedTile: Brush,
    private val textColor: Ref.ObjectRef<Color>,
    private val selectedLabelColor: Color,
    private val unselectedLabelColor: Color,
    private val colorFilterState: Ref.ObjectRef<ColorFilter?>,
    private val menuItems: List<MoreItem>,
    private val shape: Shape,
    private val enabled: Boolean,
    private val clickListener: HapticFeedback,
    private val padding: Ref.IntRef,
    private val textStyle: Ref.ObjectRef<TextStyle>
) {

    @Composable
    operator fun invoke(items: LazyGridItemScope, index: Int) {
        // Example: with selectedIndex 2, tile 2 gets selectedBackground as its title color and
        // tile 0 gets unselectedBackground. The same comparison chooses the next three values.
        titleColor.element = if (viewModel.selectedIndex == index) {
            selectedBackground
        } else {
            unselectedBackground
        }
        iconColor.element = if (viewModel.selectedIndex == index) {
            iconSize
        } else {
            labelSize
        }
        // tileState always ends non-null here, which the !! on the background below relies on.
        tileState.element = if (viewModel.selectedIndex == index) {
            selectedTile
        } else {
            unselectedTile
        }
        textColor.element = if (viewModel.selectedIndex == index) {
            selectedLabelColor
        } else {
            unselectedLabelColor
        }
        // The tint reads textColor.element, so that must be set above before this line. When
        // checkFlat is true, SrcIn keeps the icon's alpha and paints it in the label color;
        // otherwise the icon keeps its own colors.
        colorFilterState.element = if (ThemeColors2.checkFlat(menuItems[index].iconStyle, menuItems[index].iconVariant)) {
            BlendModeColorFilter(textColor.element, BlendMode.SrcIn)
        } else null

        // The box is kept square by aspectRatio(1f). A new BottomBarContent bound to this index
        // serves as the click handler, and its haptic runs only when enabled is true.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .aspectRatio(1f)
                .border(1.dp, iconColor.element, shape)
                .background(tileState.element!!, shape)
                .clip(shape)
                .clickable(onClick = BottomBarContent(enabled, clickListener, viewModel, index, menuItems))
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(5.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // moreBottomBar must be non-null here, or the !! throws. An icon shows only when
                // the bar allows icons and the item has one.
                if (viewModel.moreBottomBar!!.showIcon && menuItems[index].icon != null) {
                    // An icon string ending in '/', such as "a/b/", is skipped together with its
                    // spacer.
                    if (!menuItems[index].icon!!.endsWith("/", false)) {
                        AppLogger.log("Base Library", "Image Url---- ${menuItems[index].icon!!}------")
                        // The icon's size is the int held in padding, read as dp, and it is tinted
                        // by the filter chosen above.
                        Image(
                            painter = loadImage(menuItems[index].icon!!),
                            contentDescription = "",
                            modifier = Modifier.size(padding.element.dp).padding(5.dp),
                            colorFilter = colorFilterState.element
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                }
                if (viewModel.moreBottomBar!!.showTitle) {
                    // The untranslated title shows first, and remember keeps this state across
                    // recompositions of the tile. translate is called on every composition, and
                    // its callback writes the result into the state so the Text redraws.
                    val translation = remember { mutableStateOf(menuItems[index].title.toString()) }
                    LanguageUtils.translate(
                        menuItems[index].title.toString(),
                        remember(translation) { TranslationSetter(translation) }
                    )
                    Text(
                        text = translation.value,
                        modifier = Modifier.padding(1.dp),
                        color = titleColor.element,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = textStyle.element
                    )
                }
            }
        }
    }
}
