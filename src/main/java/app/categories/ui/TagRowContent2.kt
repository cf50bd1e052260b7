/*
 * Hosts the tag list in a full-width LazyColumn with 16dp side margins and hands its items to
 * TagListContent. The 100dp bottom content padding lets the last rows scroll above the bottom
 * edge.
 */
package app.categories.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.tagsCat.AMSTagComposeView
import app.pages.ui.PageNode2

class TagRowContent2(
    private val view: AMSTagComposeView,
    private val tags: List<PageNode2>
) {

    @Composable
    operator fun invoke() {
        // contentPadding lies inside the scrolled area, unlike the outer padding modifier, so the
        // 100dp gap appears only after the last item.
        LazyColumn(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 0.dp,
                    bottom = 0.dp
                )
                .fillMaxWidth(),
            contentPadding = PaddingValues(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 100.dp
            ),
            content = TagListContent(view, tags)
        )
    }
}
