/*
 * Composes the tag view by calling view.renderTags, always passing visible as true.
 */
package app.categories.ui

import androidx.compose.runtime.Composable
import com.obvomex.baselibrary.tagsCat.AMSTagComposeView

class TagComposeContent(
    private val view: AMSTagComposeView
) {

    private val visible = true

    @Composable
    operator fun invoke() {
        view.renderTags(visible)
    }
}
