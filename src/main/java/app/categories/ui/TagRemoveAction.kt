/*
 * Click callback for one tag chip that reports the tag to the tag view's listener as removed,
 * doing nothing when no listener is set.
 */
package app.categories.ui

import app.pages.ui.PageNode2
import com.obvomex.baselibrary.tagsCat.AMSTagComposeView

internal class TagRemoveAction(
    private val tagView: AMSTagComposeView,
    private val tag: PageNode2
) : () -> Unit {
    override fun invoke() {
        tagView.tagListener?.onTagRemoved(tag)
    }
}
