/*
 * Reserves a transparent gap index dp tall, inset horizontally by detailView's divider start and
 * end paddings, with no vertical padding. It draws nothing and only takes up space; for example,
 * index 16 leaves a 16dp gap.
 */
package app.pages.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.custompages.AMSPageDetailView

@Composable
fun PageDetailDivider(detailView: AMSPageDetailView, index: Int) {
    Box(
        Modifier.padding(
            detailView.dividerStartPadding.dp,
            0.dp,
            detailView.dividerEndPadding.dp,
            0.dp
        ).height(index.dp).background(Color.Transparent)
    )
}
