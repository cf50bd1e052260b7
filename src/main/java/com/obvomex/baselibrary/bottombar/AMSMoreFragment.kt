package com.obvomex.baselibrary.bottombar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import bottommenu.BottomMenuItem
import com.obvomex.baselibrary.common.TranslatedText
import com.obvomex.baselibrary.common.WidgetUi
import image.loadImage

/**
 * The bottom bar's "more" page: the items that did not fit on the bar, as a grid of tiles
 * (columns, tile shape and colours from the more config) or as a list. A tap marks the item and
 * reports it to the bar's listener with its index among the more items.
 */
class AMSMoreFragment : Fragment() {

    internal var bar: AMSBottomBarView? = null
    private val revision = mutableIntStateOf(0)
    private val selected = mutableIntStateOf(-1)

    internal fun refresh() {
        revision.intValue++
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { this@AMSMoreFragment.Content() } }

    @Composable
    private fun Content() {
        revision.intValue
        val bar = bar
        val config = bar?.moreConfig
        val items = bar?.moreItems.orEmpty()
        val view = LocalView.current
        val pageBrush = WidgetUi.brush(config?.pageBackground ?: config?.background, WidgetUi.pageColor)
        val onClick = { index: Int ->
            selected.intValue = index
            bar?.onMoreItemClick(items[index], index, view)
        }
        Box(modifier = Modifier.fillMaxSize().background(pageBrush)) {
            if (config?.gridView == true) {
                val columns = config.columnCount.coerceAtLeast(1)
                val shape: Shape = when (config.tileShape) {
                    2 -> RectangleShape
                    3 -> RoundedCornerShape(20)
                    else -> CircleShape
                }
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    contentPadding = PaddingValues(12.dp),
                    modifier = Modifier.fillMaxSize()
                ) {
                    items(items.size) { index -> Tile(items[index], index == selected.intValue, shape) { onClick(index) } }
                }
            } else {
                LazyColumn(
                    contentPadding = PaddingValues(vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    modifier = Modifier.fillMaxSize()
                ) {
                    items(items.size) { index -> ListRow(items[index], index == selected.intValue) { onClick(index) } }
                }
            }
        }
    }

    @Composable
    private fun Tile(item: BottomMenuItem, isSelected: Boolean, shape: Shape, onClick: () -> Unit) {
        val config = bar?.moreConfig
        val textColor = WidgetUi.color(if (isSelected) config?.selectedTextColor else config?.textColor,
            if (isSelected) WidgetUi.accentColor else WidgetUi.textColor)
        val iconColor = WidgetUi.color(if (isSelected) config?.selectedIconColor else config?.iconColor,
            if (isSelected) WidgetUi.accentColor else WidgetUi.textColor)
        val borderColor = WidgetUi.color(if (isSelected) config?.selectedTileBorderColor else config?.tileBorderColor, WidgetUi.dividerColor)
        val tileBrush = WidgetUi.brush(if (isSelected) config?.selectedTileBackground ?: config?.tileBackground else config?.tileBackground,
            WidgetUi.surfaceColor)
        Box(
            modifier = Modifier
                .padding(8.dp)
                .aspectRatio(1f)
                .border(1.dp, borderColor, shape)
                .background(tileBrush, shape)
                .clip(shape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(6.dp)) {
                if (config?.showIcon != false && !item.iconUrl.isNullOrEmpty()) {
                    Image(
                        painter = loadImage(item.iconUrl!!),
                        contentDescription = null,
                        modifier = Modifier.size(30.dp),
                        colorFilter = if (item.isBlackIcon || item.allIconsBlack) ColorFilter.tint(iconColor) else null
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                }
                if (config?.showText != false) {
                    TranslatedText(
                        text = item.title.orEmpty(),
                        color = textColor,
                        style = TextStyle(fontSize = 12.sp, textAlign = TextAlign.Center),
                        maxLines = 1
                    )
                }
            }
        }
    }

    @Composable
    private fun ListRow(item: BottomMenuItem, isSelected: Boolean, onClick: () -> Unit) {
        val config = bar?.moreConfig
        val textColor = WidgetUi.color(if (isSelected) config?.selectedTextColor else config?.textColor,
            if (isSelected) WidgetUi.accentColor else WidgetUi.textColor)
        val iconColor = WidgetUi.color(if (isSelected) config?.selectedIconColor else config?.iconColor,
            if (isSelected) WidgetUi.accentColor else WidgetUi.textColor)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(WidgetUi.brush(config?.tileBackground, WidgetUi.surfaceColor))
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (config?.showIcon != false && !item.iconUrl.isNullOrEmpty()) {
                Image(
                    painter = loadImage(item.iconUrl!!),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    colorFilter = if (item.isBlackIcon || item.allIconsBlack) ColorFilter.tint(iconColor) else null
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
            TranslatedText(text = item.title.orEmpty(), color = textColor, style = TextStyle(fontSize = 15.sp), maxLines = 1)
        }
    }
}
