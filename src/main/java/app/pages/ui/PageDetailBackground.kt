/*
 * Draws an empty Box filled with the given brush, inset by all four of detailView's paddings, with
 * its height taken from index in dp. For example, index 24 with topPadding 8 gives an 8dp gap
 * above a 24dp band, and the brush fills only that band.
 */
package app.pages.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.custompages.AMSPageDetailView

@Composable
fun PageDetailBackground(detailView: AMSPageDetailView, index: Int, background: Brush) {
    Box(
        Modifier.padding(
            detailView.startPadding.dp,
            detailView.topPadding.dp,
            detailView.endPadding.dp,
            detailView.bottomPadding.dp
        ).height(index.dp).background(background)
    )
}
