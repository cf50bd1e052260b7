/*
 * Draws one entry of a lazy category list from a PageNode2, using one of three layouts: compact
 * with the text before the image, compact with the image first and an optional arrow, and a
 * non-compact form that also puts the image first. Colours, text style, image shape and aspect
 * ratio, the padding mode and both click callbacks all come from the shared
 * AMSCategoryComposeView. CategoryListBuilder calls renderItem once for each index. The label is
 * held in remembered state, and a translation callback can replace it, which makes the Text
 * recompose with the new value.
 */
package app.categories.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.lorbevio.android.R
import app.mlkit.LanguageUtils
import app.pages.ui.PageNode2
import app.compose.applyItemStyle
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView

/**
 * Holds the whole list plus the layout flags; renderItem reads items[index] without checking the
 * index, so an index outside the list throws.
 */
class CategoryItem(
    private val items: List<PageNode2>,
    private val compact: Boolean,
    private val categoryView: AMSCategoryComposeView,
    private val showArrow: Boolean
) {
    /**
     * Runs inside a lazy list item, so LazyItemScope is the receiver; every branch wraps its row
     * in a full-width Box whose padding sets the gap to the neighbouring rows.
     */
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        val item = items[index]
        // Translate the title if there is no URL associated with the item
        val displayText = remember {
            // The starting label is the url when there is one, otherwise the title, otherwise an
            // empty string; an item with a url keeps showing the url string and is never sent for
            // translation.
            mutableStateOf(item.url ?: item.title ?: "")
        }

        // This check sits directly in the composable body, so translate is called again whenever
        // the item recomposes, not only when it first appears.
        if (item.url == null) {
            // A null title is passed as an empty string; the callback writes its result into
            // displayText, and the Text that reads that state then recomposes with it.
            LanguageUtils.translate(item.title ?: "") { translated ->
                displayText.value = translated
            }
        }

        if (compact) {
            // Example: item 0 gets 20.dp of space above it and every later item gets 10.dp, so the
            // first row sits further from the top of the list.
            val topPadding = if (index == 0) 20.dp else 10.dp
            // Only the compact form applies applyItemStyle; the 16.dp end padding insets every
            // compact row from the right edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .applyItemStyle()
                    .background(Color.White)
                    .padding(start = 0.dp, top = topPadding, end = 16.dp, bottom = 0.dp)
            ) {
                // Despite the flag's name, this branch draws no arrow icon; the text comes first
                // and the 70.dp image sits at the end of a row that is clickable as a whole.
                if (showArrow) {
                    // Text first, image on the right, the whole row is clickable
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(categoryView.itemBackgroundColor, RoundedCornerShape(10.dp))
                            .padding(start = 16.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
                            .clickable { categoryView.onCategoryClick(item) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With reducedPadding the text keeps only a 10.dp gap before the image;
                        // otherwise it also gets 30.dp above and below, so even a one-line label
                        // adds 60.dp of height.
                        val textPadding = if (categoryView.reducedPadding) {
                            PaddingValues(0.dp, 0.dp, 10.dp, 0.dp)
                        } else {
                            PaddingValues(0.dp, 30.dp, 10.dp, 30.dp)
                        }
                        // weight(1f) gives the text all the width left after the fixed 70.dp
                        // image; a label longer than three lines is cut off with an ellipsis.
                        Text(
                            text = displayText.value,
                            modifier = Modifier
                                .padding(textPadding)
                                .weight(1f)
                                .align(Alignment.CenterVertically),
                            color = categoryView.textColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = categoryView.textStyle
                        )
                        // Width is fixed at 70.dp and the height follows from imageAspectRatio;
                        // the image has its own click handler, which calls the same
                        // onCategoryClick as the row.
                        categoryView.CategoryImage(
                            item,
                            Modifier
                                .width(70.dp)
                                .wrapContentHeight()
                                .background(categoryView.imageBackgroundColor, categoryView.imageShape)
                                .aspectRatio(categoryView.imageAspectRatio)
                                .clickable { categoryView.onCategoryClick(item) }
                                .clip(categoryView.imageShape)
                                .align(Alignment.CenterVertically)
                        )
                    }
                } else {
                    // Image first, then the text and the arrow for sub-items
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(categoryView.itemBackgroundColor, RoundedCornerShape(10.dp))
                            .padding(start = 10.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // In this layout the row has no click handler of its own, so only the
                        // image, the text and the arrow respond to taps.
                        categoryView.CategoryImage(
                            item,
                            Modifier
                                .width(70.dp)
                                .wrapContentHeight()
                                .background(categoryView.imageBackgroundColor, categoryView.imageShape)
                                .aspectRatio(categoryView.imageAspectRatio)
                                .clickable { categoryView.onCategoryClick(item) }
                                .clip(categoryView.imageShape)
                                .align(Alignment.CenterVertically)
                        )
                        // The 20.dp end padding keeps the text clear of the arrow; in reduced mode
                        // a 16.dp start gap takes the place of the 30.dp top and bottom padding.
                        val textPadding = if (categoryView.reducedPadding) {
                            PaddingValues(16.dp, 0.dp, 20.dp, 0.dp)
                        } else {
                            PaddingValues(0.dp, 30.dp, 20.dp, 30.dp)
                        }
                        // clickable comes after padding in the chain, so the tap area is the text
                        // itself and not its padding.
                        Text(
                            text = displayText.value,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(textPadding)
                                .clickable { categoryView.onCategoryClick(item) }
                                .weight(1f),
                            color = categoryView.textColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = categoryView.textStyle
                        )

                        // The arrow appears only when children is non-null and has at least one
                        // entry; tapping it calls onArrowClick rather than onCategoryClick, so
                        // arrow taps go to a separate callback.
                        item.children?.takeIf { it.isNotEmpty() }?.let {
                            Box(
                                modifier = Modifier
                                    .padding(0.dp, 0.dp, 0.dp, 0.dp)
                                    .align(Alignment.CenterVertically)
                            ) {
                                // The arrow is a 14.dp image tinted with textColor at half alpha,
                                // so it always follows the label colour.
                                Image(
                                    painter = painterResource(R.drawable.ic_arrow_next),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(14.dp)
                                        .align(Alignment.CenterEnd)
                                        .clickable { categoryView.onArrowClick(item) },
                                    colorFilter = ColorFilter.tint(
                                        categoryView.textColor.copy(alpha = 0.5f)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // The non-compact form uses a 20.dp top gap for every item whatever its index, and it
            // does not apply applyItemStyle.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(start = 0.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)
            ) {
                // The row background here is always white and does not use itemBackgroundColor.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    categoryView.CategoryImage(
                        item,
                        Modifier
                            .width(70.dp)
                            .wrapContentHeight()
                            .background(categoryView.imageBackgroundColor, categoryView.imageShape)
                            .aspectRatio(categoryView.imageAspectRatio)
                            .clickable { categoryView.onCategoryClick(item) }
                            .clip(categoryView.imageShape)
                            .align(Alignment.CenterVertically)
                    )
                    // Same choice as in the compact rows, but with 16.dp on the end, and 20.dp
                    // above and below when padding is not reduced.
                    val textPadding = if (categoryView.reducedPadding) {
                        PaddingValues(16.dp, 0.dp, 16.dp, 0.dp)
                    } else {
                        PaddingValues(0.dp, 20.dp, 16.dp, 20.dp)
                    }
                    // clickable comes after weight and padding in the chain, so only the text area
                    // inside its padding responds to taps.
                    Text(
                        text = displayText.value,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(textPadding)
                            .weight(1f)
                            .clickable { categoryView.onCategoryClick(item) },
                        color = categoryView.textColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = categoryView.textStyle
                    )

                    // The same arrow rule as in the compact layout applies here: it is shown only
                    // for a non-empty children list, and its tap goes to onArrowClick.
                    item.children?.takeIf { it.isNotEmpty() }?.let {
                        Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                            Image(
                                painter = painterResource(R.drawable.ic_arrow_next),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(14.dp)
                                    .align(Alignment.CenterEnd)
                                    .clickable { categoryView.onArrowClick(item) },
                                colorFilter = ColorFilter.tint(
                                    categoryView.textColor.copy(alpha = 0.5f)
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
