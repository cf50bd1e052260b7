/*
 * Registers one TagItemContent row per tag in a lazy list, then logs and sets the view type to
 * "Normal view" each time the list content is built.
 */
package app.categories.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.obvomex.baselibrary.tagsCat.AMSTagComposeView
import app.pages.ui.PageNode2
import logging.AppLogger

class TagListContent(
    private val view: AMSTagComposeView,
    private val tags: List<PageNode2>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val itemContent = TagItemContent(view, tags)
        scope.items(tags.size) { index -> itemContent(this, index) }
        AppLogger.log("Base Library", "In Normal View")

        view.setViewType("Normal view")
    }
}
