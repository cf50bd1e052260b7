/*
 * Composes one row of the tag list, showing the tag's url, else its title, else an empty string.
 * When url is null, the title's translation replaces that text. Tapping the padded row calls
 * view.onTagClick with the whole list and this row's index.
 */
package app.categories.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.tagsCat.AMSTagComposeView
import app.mlkit.LanguageUtils
import app.pages.ui.PageNode2

class TagItemContent(
    private val view: AMSTagComposeView,
    private val tags: List<PageNode2>
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val displayLabel2 = tags[index].url
            ?: tags[index].title
            ?: ""

        // Keyed on the label, so a new label for this slot resets the state, while an unchanged
        // label keeps any translation already written.
        val tagState = remember(displayLabel2) {
            mutableStateOf(displayLabel2)
        }

        // Runs on every recomposition, and the lambda writes the result straight into tagState.
        if (tags[index].url == null) {
            LanguageUtils.translate(tags[index].title ?: "") {
                tagState.value = it
            }
        }

        Box(
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    end = 0.dp,
                    top = 40.dp,
                    bottom = 11.dp
                )
                .clickable {
                    // Receives the full list rather than the single item, so view.onTagClick
                    // resolves the tag from the index.
                    view.onTagClick(tags, index)
                }
        ) {
            Text(
                text = tagState.value,
                color = view.textColor,
                style = view.textStyle
            )
        }
    }
}
