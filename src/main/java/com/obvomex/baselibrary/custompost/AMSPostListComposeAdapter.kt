/*
 * Binds paged PostItem rows to RecyclerView cells, each cell a ComposeView whose content is one
 * PostCard drawn from the owning view, the item and the grid flag. PostDiff matches rows by link
 * and redraws a row only when its id, visible flag or date differs. clear swaps in an empty
 * PagingData under the owning view's lifecycle.
 */
package com.obvomex.baselibrary.custompost

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.postlist.PostItem

/**
 * The post list's adapter: paging-runtime's PagingDataAdapter, each row a ComposeView drawing one
 * [PostCard] of its view.
 */
class AMSPostListComposeAdapter(private val view: AMSPostListComposeView) :
    PagingDataAdapter<PostItem, AMSPostListComposeAdapter.ComposeViewHolder>(PostDiff) {

    /** Grid rows are drawn narrower, without the list's side padding. */
    var grid = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComposeViewHolder {
        val composeView = ComposeView(parent.context)
        // Each row's composition is disposed only when the view tree's lifecycle is destroyed, so
        // it is not disposed when a cell is detached or recycled.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ComposeViewHolder(composeView)
    }

    override fun onBindViewHolder(holder: ComposeViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet, and such a row is left
        // unbound.
        val item = getItem(position) ?: return
        // grid is read once per bind, so a change to it reaches only rows bound afterwards.
        val isGrid = grid
        holder.composeView.setContent { PostCard(view, item, isGrid) }
    }

    /** Empties the list (PageDetailFragment does this before it loads related posts again). */
    fun clear() {
        val lifecycle = view.lifecycleOrNull()
        // Without a lifecycle, that is no view tree owner and no LifecycleOwner context, nothing
        // is cleared.
        if (lifecycle != null) submitData(lifecycle, PagingData.empty())
    }

    class ComposeViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView)

    private object PostDiff : DiffUtil.ItemCallback<PostItem>() {
        override fun areItemsTheSame(oldItem: PostItem, newItem: PostItem) = oldItem.link == newItem.link
        override fun areContentsTheSame(oldItem: PostItem, newItem: PostItem) =
            oldItem.id == newItem.id && oldItem.visible == newItem.visible && oldItem.date == newItem.date
    }
}
