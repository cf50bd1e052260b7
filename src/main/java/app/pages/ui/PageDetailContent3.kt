/*
 * Lays out one page entry from an AMSPageDetailView style and a PageItemData. It shows, in order,
 * an optional flow of gallery items rendered by PageItemsList, an optional title, and an optional
 * row holding an image loaded from link, the primary text, a dot separator, the secondary text and
 * a trailing icon. Each part appears only when its data is present. The title and secondary text
 * first show the raw strings and are replaced when a translated string reaches their state
 * setters.
 */
package app.pages.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.lorbevio.android.R
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.custompages.AMSPageDetailView
import app.mlkit.FlowLayoutComposer
import app.mlkit.LanguageUtils
import app.mlkit.ThemeColors
import app.mlkit.ThemeColors2

@Composable
fun PageDetailContent3(detailView: AMSPageDetailView, pageData: PageItemData) {
    // The column takes no bottom padding; instead the gallery, the title and the row each apply
    // detailView.bottomPadding below themselves.
    Column(
        modifier = Modifier.padding(
            detailView.startPadding.dp,
            detailView.topPadding.dp,
            detailView.endPadding.dp,
            0.dp
        )
    ) {
        // A null gallery list becomes empty, so the flow row is skipped rather than drawn with no
        // children.
        val images = pageData.galleryItems ?: ArrayList()
        if (images.isNotEmpty()) {
            // Only the bottom edge is padded, so the items line up with the column's start
            // padding.
            FlowLayoutComposer.FlowRow(
                Modifier.padding(0.dp, 0.dp, 0.dp, detailView.bottomPadding.dp),
                Alignment.Start,
                1.dp,
                0.dp
            ) {
                // Each gallery item becomes a clickable one-line text, with dividers between
                // items.
                PageItemsList(detailView, images)
            }
        }

        val title = pageData.title
        if (!title.isNullOrEmpty()) {
            // The state is created once for this call site and holds the raw title until a
            // translation is written into it.
            val text = remember { mutableStateOf(pageData.title ?: "") }
            // The setter is keyed on the state object, so it is built once per state rather than
            // on every recomposition.
            val onTranslated = remember(text) { SubtitleStateSetter(text) }
            // Any string passed to onTranslated is written into text, which recomposes the Text
            // below with the translation.
            LanguageUtils.translate(pageData.title ?: "", onTranslated)
            Text(
                text = text.value,
                modifier = Modifier.padding(0.dp, detailView.topPadding.dp, 0.dp, detailView.bottomPadding.dp),
                style = detailView.titleStyle
            )
        }

        // The row appears only when link, text or secondaryText has content. A clickable page with
        // none of these therefore shows no trailing icon either.
        if (pageData.link != null || !pageData.text.isNullOrEmpty() || !pageData.secondaryText.isNullOrEmpty()) {
            Row(
                modifier = Modifier.padding(0.dp, detailView.topPadding.dp, 0.dp, detailView.bottomPadding.dp)
            ) {
                val link = pageData.link
                if (link != null) {
                    val painter = rememberAsyncImagePainter(link)
                    // This makes a 30dp circle with a light grey fill, clipped round so the loaded
                    // image stays inside the circle.
                    val imageModifier = Modifier.size(30.dp)
                        .background(Color(207, 207, 207), CircleShape)
                        .align(Alignment.CenterVertically)
                        .clip(CircleShape)
                    // While the painter is still Loading, a Grey235 background is added as a
                    // placeholder. In any other state, including failure, only a transparent
                    // background is added.
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = if (painter.state is AsyncImagePainter.State.Loading) {
                            imageModifier.background(ThemeColors2.Grey235, CircleShape)
                        } else {
                            imageModifier.background(Color.Transparent)
                        }
                    )
                    // The 8dp gap exists only when the image does, so the text starts flush when
                    // there is no link.
                    Spacer(Modifier.width(8.dp))
                }

                val content = pageData.text
                if (!content.isNullOrEmpty()) {
                    // The primary text is shown as given, without going through
                    // LanguageUtils.translate, in detailView.labelColor.
                    Text(
                        text = pageData.text ?: "",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = detailView.labelColor,
                        textAlign = TextAlign.Center,
                        style = detailView.textStyle
                    )
                    // The 3dp dot appears only between two texts. It needs the style flag,
                    // non-empty text (from the enclosing check) and non-empty secondaryText.
                    if (detailView.showSeparator && !pageData.secondaryText.isNullOrEmpty()) {
                        Box(
                            Modifier.padding(4.dp, 0.dp, 4.dp, 0.dp)
                                .size(3.dp)
                                .background(
                                    if (ThemeColors.themeMode == ThemeColors.ThemeMode.DARK) ThemeColors2.Grey176
                                    else ThemeColors2.Grey111,
                                    CircleShape
                                )
                                .align(Alignment.CenterVertically)
                        )
                    }
                }

                if (!pageData.secondaryText.isNullOrEmpty()) {
                    // This follows the same pattern as the title: the raw secondaryText shows
                    // first, then ContentStateSetter swaps in the translation.
                    val text = remember { mutableStateOf(pageData.secondaryText ?: "") }
                    val onTranslated = remember(text) { ContentStateSetter(text) }
                    LanguageUtils.translate(pageData.secondaryText ?: "", onTranslated)
                    // The colour follows the theme, Grey176 in dark mode and Grey111 otherwise,
                    // the same as the separator dot.
                    Text(
                        text = text.value,
                        modifier = Modifier.align(Alignment.CenterVertically).padding(0.dp, 0.dp, 0.dp, 0.dp),
                        color = if (ThemeColors.themeMode == ThemeColors.ThemeMode.DARK) ThemeColors2.Grey176
                        else ThemeColors2.Grey111,
                        textAlign = TextAlign.Center,
                        style = detailView.textStyle
                    )
                }

                // The trailing icon depends only on pageData.clickable and is placed after any
                // image, text and secondary text.
                if (pageData.clickable) {
                    // Dark mode uses white; any other mode uses the icon tint from ThemeColors2.
                    val tint = if (ThemeColors.themeMode == ThemeColors.ThemeMode.DARK) {
                        ThemeColors2.White
                    } else {
                        ThemeColors2.getIconTint()
                    }
                    // The 12dp icon is drawn with SrcIn, so only its shape is kept and filled with
                    // the tint. Its 6dp start and 3dp bottom padding set it apart from the text.
                    Image(
                        painter = painterResource(R.drawable.nc_featured),
                        contentDescription = "",
                        modifier = Modifier.padding(6.dp, 0.dp, 0.dp, 3.dp).width(12.dp).height(12.dp)
                            .wrapContentSize(),
                        colorFilter = ColorFilter.tint(tint, BlendMode.SrcIn)
                    )
                }
            }
        }
    }
}
