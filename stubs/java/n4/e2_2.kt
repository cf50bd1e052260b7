// Stands for paging-runtime's PagingDataAdapter (minified name); its one-argument onCreateViewHolder hands on to the real two-argument one.
package n4

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class e2_2<T : Any, VH : RecyclerView.ViewHolder?>(diffCallback: DiffUtil.ItemCallback<T>?) :
    PagingDataAdapter<T, RecyclerView.ViewHolder>(diffCallback ?: EqualsCallback()) {

    open fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder =
        throw UnsupportedOperationException("onCreateViewHolder")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent as RecyclerView)

    /**
     * Binds nothing in this stub, whereas RecyclerView.Adapter leaves onBindViewHolder abstract so
     * that each adapter fills its own holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    private class EqualsCallback<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
}
