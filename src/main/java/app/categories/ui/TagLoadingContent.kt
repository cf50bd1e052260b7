/*
 * Draws eight rounded bars in a padded, full-width column, all tinted from the tag view's
 * loaderColor.
 */
package app.categories.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.tagsCat.AMSTagComposeView

/** Placeholder rows shown while the tags load, in the loader colour of the view. */
@Composable
fun TagLoadingContent(tagView: AMSTagComposeView) {
    // loaderColor is read as an ARGB int, and its alpha is replaced by 0.25 so the bars stay
    // faint.
    val color = Color(tagView.loaderColor).copy(alpha = 0.25f)
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 20.dp)) {
        // Even rows (0, 2, 4, 6) take 70% of the width and odd rows 45%, so the bars alternate
        // long and short.
        repeat(8) { index ->
            Spacer(
                Modifier
                    .fillMaxWidth(if (index % 2 == 0) 0.7f else 0.45f)
                    .height(18.dp)
                    .background(color, RoundedCornerShape(6.dp))
            )
            // A 26 dp gap follows every bar, the last one included.
            Spacer(Modifier.height(26.dp))
        }
    }
}
