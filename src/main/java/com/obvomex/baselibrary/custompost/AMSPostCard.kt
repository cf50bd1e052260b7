/*
 * Builds the Compose pieces of a post list: a card per PostItem, a header row with a count and
 * filter and sort buttons, and the bookmark tap handler. PostCard reads its layout settings (image
 * shape, ratio, grid mode) from the owning AMSPostListComposeView and keeps a local bookmark state
 * seeded from the item. A bookmark tap checks the stored login flag first, then flips that state
 * and the item's field before handing the change to ItemLikeAction. PostListHeader reads the
 * view's Compose state values so that updating them redraws the header. ratioOf and shapeOf turn
 * setting strings into a Float ratio and a Shape, falling back to defaults.
 */
package com.obvomex.baselibrary.custompost

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lorbevio.android.R
import app.postlist.ItemLikeAction
import app.postlist.PostItem
import app.postlist.PostOpenAction
import app.postlist.ReloadAction
import app.postlist.ValueSuccessLambda
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.common.TranslatedText

/** "16:9" → 16/9; anything unreadable gives 1. */
internal fun ratioOf(value: String?): Float {
    // A null value returns 1 at once. Extra parts are ignored, so "16:9:2" gives 16/9 ≈ 1.78,
    // while "16" (no second part) gives 1.
    val parts = value?.split(":") ?: return 1f
    val w = parts.getOrNull(0)?.trim()?.toFloatOrNull() ?: return 1f
    val h = parts.getOrNull(1)?.trim()?.toFloatOrNull() ?: return 1f
    // A zero or negative side falls back to 1, which also keeps aspectRatio from getting an
    // invalid value: "0:9" gives 1.
    return if (w > 0f && h > 0f) w / h else 1f
}

/** The site's image shapes: sharp corners, round (circle-ish) corners, or soft corners by default. */
internal fun shapeOf(value: String?): Shape = when (value) {
    "sharp_corner", "sharp" -> RectangleShape
    "round_corner", "round", "circle" -> RoundedCornerShape(24.dp)
    else -> RoundedCornerShape(8.dp)
}

/**
 * One post of the list: image, title, excerpt, date and author, a star when featured and a bookmark
 * toggle when bookmarking is on. PostItem fields are the paging source's: `id` holds the title,
 * `link` the post id, `visible` the bookmarked state, `bookmarked` whether the toggle shows,
 * `showAuthor` whether the date shows (the listing's publish-date setting).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun PostCard(view: AMSPostListComposeView, item: PostItem, grid: Boolean) {
    // Keyed on item, so a new item object re-seeds it from item.visible; the same item keeps the
    // toggled value across recompositions.
    val bookmarkedState = remember(item) { mutableStateOf(item.visible) }
    // The same shape is used for the clip and the placeholder background so their corners match.
    val shape = shapeOf(view.imageShape)
    // Grid cards get narrower side padding. A long press goes to the listener and is dropped while
    // the listener is null.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = if (grid) 6.dp else 16.dp, vertical = 8.dp)
            .combinedClickable(
                onClick = { PostOpenAction(view).invoke(item) },
                onLongClick = { view.listener?.onPostLongClick(item) }
            )
    ) {
        if (!item.imageUrl.isNullOrEmpty()) {
            // Crop fills the box set by ratioOf; Fit letterboxes inside it, and the grey
            // background shows in the gaps and while the image loads.
            Image(
                painter = rememberAsyncImagePainter(item.imageUrl),
                contentDescription = item.id,
                contentScale = if (item.expanded) ContentScale.Crop else ContentScale.Fit,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratioOf(view.imageRatio))
                    .clip(shape)
                    .background(Color(0xFFEFEFEF), shape)
            )
        }
        // Top alignment keeps the star and bookmark next to the first line of a title that wraps
        // to several lines.
        Row(verticalAlignment = Alignment.Top, modifier = Modifier.padding(top = 8.dp)) {
            // weight(1f) gives the title all the width the star and bookmark leave free.
            Text(
                text = item.id ?: "",
                fontWeight = FontWeight.Bold,
                fontSize = if (grid) 14.sp else 16.sp,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                color = Color(0xFF1A1A1A),
                modifier = Modifier.weight(1f)
            )
            // The star depends on item.liked.
            if (item.liked) {
                Image(
                    painter = painterResource(R.drawable.nc_featured),
                    contentDescription = "featured",
                    modifier = Modifier.padding(start = 4.dp).size(14.dp)
                )
            }
            if (item.bookmarked) {
                IconButton(
                    onClick = { onBookmarkTap(view, item, bookmarkedState) },
                    modifier = Modifier.size(28.dp)
                ) {
                    // The icon follows the local state rather than item.visible, so a tap redraws
                    // it immediately.
                    Image(
                        painter = painterResource(
                            if (bookmarkedState.value) R.drawable.content_ic_bookmark_filled else R.drawable.content_ic_bookmark
                        ),
                        contentDescription = if (bookmarkedState.value) "bookmarked" else "bookmark"
                    )
                }
            }
        }
        // The HTML is flattened to plain text; toString drops all styling spans, and the excerpt
        // is limited to 2 lines in grid mode or 3 in list mode.
        if (item.pinned && !item.subtitle.isNullOrEmpty()) {
            Text(
                text = android.text.Html.fromHtml(item.subtitle, android.text.Html.FROM_HTML_MODE_COMPACT).toString(),
                fontSize = 13.sp,
                color = Color(0xFF555555),
                maxLines = if (grid) 2 else 3,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(top = 6.dp)
        ) {
            // The author line needs both showImage and a non-empty category; item.title is loaded
            // as the round avatar image, and the avatar is skipped when it is empty.
            if (item.showImage && !item.category.isNullOrEmpty()) {
                if (!item.title.isNullOrEmpty()) {
                    Image(
                        painter = rememberAsyncImagePainter(item.title),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp).clip(CircleShape).background(Color(0xFFCFCFCF), CircleShape)
                    )
                    Spacer(Modifier.width(6.dp))
                }
                Text(text = item.category ?: "", fontSize = 12.sp, color = Color(0xFF777777), maxLines = 1)
                Spacer(Modifier.width(8.dp))
            }
            // Shown only when showAuthor is set and the date is non-empty.
            if (item.showAuthor && !item.date.isNullOrEmpty()) {
                Text(text = item.date ?: "", fontSize = 12.sp, color = Color(0xFF777777), maxLines = 1)
            }
        }
    }
}

/**
 * A tap on a post's bookmark toggle: a guest is asked to log in (the listener's onRefresh); for a
 * signed-in user it flips at once and the listener hears onLike, whose failure turns it back.
 */
fun onBookmarkTap(view: AMSPostListComposeView, item: PostItem, bookmarkedState: MutableState<Boolean>) {
    // A missing key counts as logged out, so nothing is toggled and the function returns after
    // ReloadAction.
    if (!view.context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false)) {
        ReloadAction(view).invoke(true)
        return
    }
    val newValue = !bookmarkedState.value
    // The state and the item are updated together: the state redraws this card at once, and
    // item.visible seeds the state again if the card is recomposed from scratch with the same
    // item.
    bookmarkedState.value = newValue
    item.visible = newValue
    // A null link is sent as an empty id; the state and item are handed over so the result
    // callback can act on both.
    ItemLikeAction(view).invoke(newValue, item.link ?: "", ValueSuccessLambda(bookmarkedState, item))
}

/**
 * Lays out the count on the left, with the filter and sort buttons on the right only when their
 * flags are set.
 */
@Composable
internal fun PostListHeader(view: AMSPostListComposeView) {
    // Reading the header state makes this recompose when the fragment changes A, B or C.
    val sortApplied = view.sortAppliedState.value
    val filterApplied = view.filterAppliedState.value
    val count = view.countState.value
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        if (view.showCount) {
            TranslatedText("Total:$count", Modifier.weight(1f), Color(0xFF555555), TextStyle(fontSize = 13.sp))
        } else {
            // An empty weighted box takes the count's place, so the buttons stay right-aligned
            // when the count is hidden.
            Box(Modifier.weight(1f))
        }
        if (view.showFilter) {
            // Filter and sort each get their own lambda type, but both share headerBusyState.
            HeaderButton("Filter", filterApplied, app.postlist.ComposeViewNextLambda(view, view.headerBusyState))
        }
        if (view.showSort) {
            HeaderButton("Sort", sortApplied, app.postlist.ComposeViewStateLambda(view, view.headerBusyState))
        }
    }
}

@Composable
private fun HeaderButton(label: String, applied: Boolean, onClick: () -> Unit) {
    // Order matters here: the outer padding sits outside the clip so the gap stays uncoloured, the
    // clip comes before the background and the ripple so both are rounded, and the inner padding
    // comes after clickable so the whole pill is tappable.
    Box(
        modifier = Modifier
            .padding(start = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(if (applied) Color(0xFF1A1A1A) else Color(0xFFEFEFEF))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 6.dp)
    ) {
        // An applied button inverts its colours: white text on the dark pill instead of dark text
        // on grey.
        TranslatedText(label, color = if (applied) Color.White else Color(0xFF1A1A1A), style = TextStyle(fontSize = 13.sp))
    }
}

