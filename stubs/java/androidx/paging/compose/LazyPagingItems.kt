// Stands for androidx.paging:paging-compose (not served): collects a PagingData flow through paging-runtime's AsyncPagingDataDiffer.
package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.ItemSnapshotList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {

    private val onChange = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = update()
        override fun onRemoved(position: Int, count: Int) = update()
        override fun onMoved(fromPosition: Int, toPosition: Int) = update()
        override fun onChanged(position: Int, count: Int, payload: Any?) = update()
    }

    /**
     * Diffing runs on Dispatchers.Main here, whereas AsyncPagingDataDiffer diffs on
     * Dispatchers.Default when no worker dispatcher is given.
     */
    private val differ = AsyncPagingDataDiffer(
        diffCallback = object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        },
        updateCallback = onChange,
        mainDispatcher = Dispatchers.Main,
        workerDispatcher = Dispatchers.Main
    )

    // Bumped on every change the differ reports; the differ's own list is read when composing.
    private var version by mutableStateOf(0)

    val itemSnapshotList: ItemSnapshotList<T> get() = version.let { differ.snapshot() }

    val itemCount: Int get() = version.let { differ.itemCount }

    var loadState: CombinedLoadStates by mutableStateOf(
        CombinedLoadStates(
            refresh = LoadState.Loading, prepend = LoadState.NotLoading(false), append = LoadState.NotLoading(false),
            source = LoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false))
        )
    )
        private set

    init {
        differ.addOnPagesUpdatedListener { update() }
    }

    private fun update() {
        version++
    }

    /** Returns the item at [index] and tells the pager it was seen, so further pages load. */
    operator fun get(index: Int): T? {
        differ.getItem(index)
        return itemSnapshotList[index]
    }

    fun peek(index: Int): T? = itemSnapshotList[index]

    fun refresh() = differ.refresh()

    fun retry() = differ.retry()

    internal suspend fun collectPagingData() {
        flow.collectLatest { differ.submitData(it) }
    }

    /** The differ's load states, from its first real event on (as paging-compose does). */
    internal suspend fun collectLoadState() {
        differ.loadStateFlow.collect { loadState = it; update() }
    }
}

@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) { items.collectPagingData() }
    LaunchedEffect(items) { items.collectLoadState() }
    return items
}
