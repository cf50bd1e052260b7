/*
 * When invoked, reports tags[index] to the tag view's listener as removed; nothing happens if no
 * listener is set.
 */
package app.categories.ui

import com.obvomex.baselibrary.tagsCat.AMSTagComposeView
import app.pages.ui.PageNode2

class TagClickHandler(
    private val tagView: AMSTagComposeView,
    private val tags: List<PageNode2>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        tagView.listener?.onTagRemoved(tags[index])
    }
}
