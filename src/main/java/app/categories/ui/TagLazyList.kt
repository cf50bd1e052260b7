/*
 * Adds a single lazy-list item that holds every tag at once, rather than one item per tag, and
 * logs each time the list content is built.
 */
package app.categories.ui

import androidx.compose.foundation.lazy.LazyListScope
import logging.AppLogger
import app.pages.ui.PageNode2
import com.obvomex.baselibrary.tagsCat.AMSTagComposeView

class TagLazyList(
    private val tagView: AMSTagComposeView,
    private val tags: List<PageNode2>
) {
    operator fun LazyListScope.invoke() {
        AppLogger.log("Base Library", "Called inside tag list 222")
        item {
            with(TagListItem(tagView, tags)) { invoke() }
        }
    }
}
