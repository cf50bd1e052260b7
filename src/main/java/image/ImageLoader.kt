package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import app.lorbevio.network.AppUtils
import coil.compose.rememberAsyncImagePainter

/**
 * A painter loading the image at [url] with Coil; a bare icon name (no scheme) is taken from the
 * app's icon set (AppUtils' flaticon path).
 */
@Composable
fun loadImage(url: String): Painter {
    // Only http, https and file URLs pass through unchanged; "home.png" becomes the icon-set path
    // followed by "home.png".
    val full = if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")) url
    else AppUtils.getFlaticonPath() + url
    return rememberAsyncImagePainter(full)
}
