/*
 * Composes the thumbnail strip from the activity's imageList, imageShape and currentPosition,
 * which it reads straight off the activity. Each tile loads its URL through Coil and is cropped to
 * a 56 dp square in the chosen shape. Each tile gets its own click handler, built from the
 * activity and that tile's index.
 */
package app.ui.listeners

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.lorbevio.android.ui.activities.GalleryActivity
import coil.compose.rememberAsyncImagePainter

/**
 * The gallery's strip of small tiles, one per image, in the shape the post asked for
 * ("sharp_corner", "round_corner" or soft corners); the current page's tile is framed and fully
 * opaque. A tap moves the pager there (GalleryPageSelectLambda).
 */
@Composable
fun GalleryScreenContent(activity: GalleryActivity) {
    // Any other value falls to 8 dp rounded corners. The same shape clips the image and outlines
    // its border.
    val shape = when (activity.imageShape) {
        "sharp_corner" -> RectangleShape
        "round_corner" -> CircleShape
        else -> RoundedCornerShape(8.dp)
    }
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Tiles are addressed only by position, so imageList and currentPosition must use the same
        // indexing.
        items(activity.imageList.size) { index ->
            val selected = index == activity.currentPosition
            Image(
                painter = rememberAsyncImagePainter(activity.imageList[index]),
                contentDescription = activity.imageList[index],
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(56.dp)
                    .clip(shape)
                    .border(if (selected) 2.dp else 0.dp, if (selected) Color.White else Color.Transparent, shape)
                    .alpha(if (selected) 1f else 0.6f)
                    .clickable(onClick = GalleryPageSelectLambda(activity, index))
            )
        }
    }
}
