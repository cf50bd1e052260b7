/*
 * Shows one image: Coil loads pageTitle as the image model, and the painter's load state picks the
 * modifier around it. textStyle is the shape used for background and clipping, cornerRadius the
 * aspect ratio, and isEnabled the scaling mode.
 */
package app.pages.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import colors.AppColors
import com.obvomex.baselibrary.custompages.AMSPageDetailView
import utils.ImageUtils
import utils.ModifierUtils

class PageDetailCard(
    val cornerRadius: Float,
    val textStyle: Shape,
    val pageDetailView: AMSPageDetailView,
    val pageTitle: String,
    val isEnabled: Boolean,
) {

    @Composable
    operator fun invoke() {
        // The ImageUtils value is used as a drawable resource id, and painterResource turns it
        // into the painter shown until the load finishes.
        var buttonColors = ImageUtils.placeholderImage()
        var contentColor = painterResource(buttonColors)
        val painter: AsyncImagePainter = rememberAsyncImagePainter(pageTitle, placeholder = contentColor)
        val contentModifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp)
        // Padding comes first, so the 10dp bottom gap stays outside the background. cornerRadius
        // is a width-to-height ratio: 1.5 on a 300dp-wide card gives a 200dp height.
        val imageModifier = contentModifier
            .background(AppColors.placeholderBackground, textStyle)
            .aspectRatio(cornerRadius)
            .clip(textStyle)
        // Reading painter.state recomposes this as the load advances. Loading yields
        // ModifierUtils.loadingPlaceholder, while Success and every other state end on the
        // backColor background.
        val cardModifier: Modifier = if (painter.state is AsyncImagePainter.State.Loading) {
            imageModifier.background(AppColors.placeholderBackground, textStyle)
            ModifierUtils.loadingPlaceholder(imageModifier)
        } else if (painter.state is AsyncImagePainter.State.Success) {
            imageModifier.padding(0.dp)
            imageModifier.background(pageDetailView.backColor, textStyle)
        } else {
            imageModifier.padding(0.dp)
            imageModifier.background(pageDetailView.backColor, textStyle)
        }
        // True crops the image to fill the box; false fits the whole image inside it.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = cardModifier,
            contentScale = if (isEnabled) ContentScale.Crop else ContentScale.Fit,
        )
    }
}
