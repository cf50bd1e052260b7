/*
 * Holds the tags screen's root layout and its three child views as fields for direct access;
 * getRoot returns that root, which is the view a caller attaches.
 */
package app.tags.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.obvomex.baselibrary.tagsCat.AMSTagComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** View binding of layout fragment_post_tags_compose (the tags screen). */
class TagsBinding(
    private val rootView: RelativeLayout,
    @JvmField val custAllTagsView: AMSTagComposeView,
    @JvmField val custView: ComposeView,
    @JvmField val titleBarPage: AMSTitleBar
) : ViewBinding {
    override fun getRoot(): View = rootView
}
