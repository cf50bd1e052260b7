/*
 * Draws one category cell for the grid built by CategoryGridContent, choosing between two layouts
 * by view.isInverted. The label starts as the item's url, else its title, else an empty string;
 * when url is null, the title's translation is written into remembered state through
 * TranslationSetter2. The inverted layout stacks the background image, an overlay brush and a
 * bottom-aligned label inside a Box with a fixed aspect ratio. The other layout places the image
 * above a single-line label in a Column. Every clickable region forwards the same view and item to
 * AMSCategoryComposeView.handleItemClick.
 */
package app.categories.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView
import app.compose.applyItemStyle
import app.mlkit.LanguageUtils
import app.pages.ui.PageNode2
import logging.AppLogger
import coil.compose.rememberAsyncImagePainter
import kotlin.jvm.internal.Ref

/**
 * Holds the inputs shared by every cell; CategoryGridContent creates one instance per grid build
 * and invokes it once per index.
 */
class CategoryGridItem(
    private val tags: List<PageNode2>,
    private val view: AMSCategoryComposeView,
    private val colors: Ref.IntRef,
    private val textStyle: TextStyle
) {

    /**
     * Composes the cell for tags[index], reading layout flags, shapes, colors and the overlay
     * brush from view at each composition.
     */
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // An index outside tags throws; the grid only passes indices below tags.size.
        val item = tags[index]

        // Without a key, remember keeps the first value for this slot across recompositions, and
        // only the translation callback replaces it. Example: url "a" shows "a"; url null with
        // title "Shoes" shows "Shoes" until the translation arrives; with both null it shows an
        // empty string.
        val displayText = remember {
            mutableStateOf(
                item.url ?: item.title ?: ""
            )
        }
        // Only items without a url are translated, and the call sits in the composable body, so it
        // runs again on every recomposition with a new setter bound to the same state.
        if (item.url == null) {
            LanguageUtils.translate(item.title ?: "", TranslationSetter2(displayText))
        }

        // Logged on each recomposition of the cell, not only the first.
        AppLogger.log("Base Library", "Image --- " + item.label)

        if (view.isInverted) {
            // Padding comes before background, clip and clickable, so the 16dp top and end gaps
            // stay outside the white shape and outside the click area.
            Box(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    )
                    .applyItemStyle()
                    .background(color = Color.White, shape = view.itemShape)
                    .clip(view.itemShape)
                    .aspectRatio(view.itemAspectRatio)
                    .clickable(
                        onClick = CategoryItemClickHandler(view, item)
                    )

            ) {
                // The image loads item.summary asynchronously; colors.element is read as a
                // drawable resource id for both placeholder and error, so it must hold a valid id
                // when the cell composes.
                if (view.hasBackground) {
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = item.summary,
                            placeholder = painterResource(id = colors.element),
                            error = painterResource(id = colors.element)
                        ),
                        contentDescription = "",

                        modifier = Modifier
                            .fillMaxSize()
                            .background(color = Color.White, shape = view.itemShape)
                            .aspectRatio(view.itemAspectRatio)
                            .clip(view.itemShape)
                            .clickable(
                                onClick = CategoryItemTapHandler(view, item)
                            ),
                        // A missing selection falls back to the default scale
                        contentScale = if (view.selection?.useDefaultScale != false) ContentScale.Crop else ContentScale.Fit
                    )
                }
                // Drawn after the image, so the overlay brush covers it while the Text composed
                // next stays on top.
                Box(
                    modifier = Modifier
                        .background(brush = view.overlayBrush, shape = view.itemShape)
                        .clip(view.itemShape)
                        .aspectRatio(view.itemAspectRatio)
                )

                // Unlike the non-inverted layout, no maxLines is set here, so a long label can
                // wrap onto several lines.
                Text(
                    modifier = Modifier.align(Alignment.BottomCenter)
                        .padding(
                            start = 15.dp,
                            top = 10.dp,
                            end = 15.dp,
                            bottom = 10.dp
                        ),
                    text = displayText.value,
                    color = view.textColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    style = textStyle
                )
            }
        } else {
            // With no image, the 50dp top padding pushes the label down; when an image sits above
            // it, the tighter 3dp side and 6dp top padding replaces it.
            var textPadding = PaddingValues(
                start = 0.dp,
                top = 50.dp,
                end = 10.dp,
                bottom = 10.dp
            )
            if (view.hasBackground) {
                textPadding = PaddingValues(
                    start = 3.dp,
                    top = 6.dp,
                    end = 3.dp,
                    bottom = 0.dp
                )
            }
            // This Box fills the width and has no background, clip or aspect ratio, so its height
            // follows the Column inside it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    )
                    .applyItemStyle()
                    .clickable(
                        onClick = CategoryItemSelectHandler(view, item)
                    )
            ) {
                // Aligned to the bottom so the image and label sit against the bottom edge of the
                // padded Box.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                ) {
                    // Here clip comes after clickable, the reverse of the inverted branch, so it
                    // shapes the image drawing but not the press indication; contentScale follows
                    // the same selection rule as the inverted branch.
                    if (view.hasBackground) {
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = item.summary,
                                placeholder = painterResource(id = colors.element),
                                error = painterResource(id = colors.element)
                            ),
                            contentDescription = "",

                            modifier = Modifier
                                .fillMaxSize()
                                .background(color = Color.White, shape = view.itemShape)
                                .aspectRatio(view.itemAspectRatio)
                                .clickable(
                                    onClick = CategoryItemPressHandler(view, item)
                                )
                                .clip(view.itemShape),
                            contentScale = if (view.selection?.useDefaultScale != false) ContentScale.Crop else ContentScale.Fit
                        )
                    }
                    // Single-line label centred under the image; longer text is cut with an
                    // ellipsis.
                    Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                            .padding(textPadding),
                        text = displayText.value,
                        color = view.textColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = textStyle
                    )
                }
            }
        }

    }
}
