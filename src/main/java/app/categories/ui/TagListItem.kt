/*
 * Lays out all tags in one wrapping flow row with 10 dp gaps between chips in both directions.
 */
package app.categories.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import app.mlkit.FlowLayoutComposer
import app.pages.ui.PageNode2
import com.obvomex.baselibrary.tagsCat.AMSTagComposeView

class TagListItem(
    private val tagView: AMSTagComposeView,
    private val tags: List<PageNode2>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // End padding is 40 dp against 16 dp at the start, so rows wrap short of the right edge;
        // TagRowContent emits one chip per tag into this row.
        FlowLayoutComposer.FlowRow(
            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 40.dp, bottom = 16.dp),
            horizontalSpacing = 10.dp,
            verticalSpacing = 10.dp
        ) {
            TagRowContent(tagView, tags).invoke()
        }
    }
}
