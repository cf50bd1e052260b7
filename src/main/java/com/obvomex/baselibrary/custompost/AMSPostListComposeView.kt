package com.obvomex.baselibrary.custompost

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.lorbevio.android.R
import app.postlist.LoadStateBinder
import app.postlist.PostListListener
import app.postlist.SwipeRefreshScrollListener

/**
 * The paged post list: an ad slot on top, a header (total count, filter and sort buttons), the
 * posts of the PagingData it is given in a list or a two-column grid, a pull-to-refresh, an
 * offline slot ([z_3]) and an ad slot below. Taps, long taps and bookmark toggles go to [listener].
 * The one-letter members are the names the screens call.
 */
class AMSPostListComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    @JvmField
    var listener: PostListListener? = null

    /** True while a load is running; the header buttons don't call the listener then. */
    var isBusy = false

    @JvmField
    var refreshLayout: SwipeRefreshLayout? = null
    /**
     * Read-only alias of refreshLayout.
     */
    val swipeRefreshLayout: SwipeRefreshLayout? get() = refreshLayout

    val topAdView: LinearLayout = LinearLayout(context).apply { orientation = VERTICAL }
    val bottomAdView: LinearLayout = LinearLayout(context).apply { orientation = VERTICAL }

    /** The offline slot: the screen puts its no-internet content here and shows it with [l]. */
    var z_3: ComposeView? = ComposeView(context)

    private val headerView = ComposeView(context)
    val recyclerView: RecyclerView = RecyclerView(context)
    val adapter = AMSPostListComposeAdapter(this)
    private val progressBar = ProgressBar(context)
    private val emptyText = TextView(context)

    internal val sortAppliedState = mutableStateOf(false)
    internal val filterAppliedState = mutableStateOf(false)
    internal val countState = mutableStateOf(" - ")
    internal val headerBusyState = mutableStateOf(false)

    internal var showFilter = true
    internal var showSort = true
    internal var showCount = true
    private var grid = false
    private var refreshing = false

    @JvmField
    var imageRatio: String = "1:1"
    @JvmField
    var imageShape: String = "soft_corner"

    /** Sort applied: the sort button is drawn as selected. */
    var A: Boolean
        get() = sortAppliedState.value
        set(value) { sortAppliedState.value = value }

    /** Filter applied: the filter button is drawn as selected. */
    var B: Boolean
        get() = filterAppliedState.value
        set(value) { filterAppliedState.value = value }

    /** The total-count text of the header. */
    var C: String
        get() = countState.value
        set(value) { countState.value = value }

    init {
        orientation = VERTICAL
        addView(topAdView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(headerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        headerView.setContent { PostListHeader(this) }

        val body = FrameLayout(context)
        val swipe = SwipeRefreshLayout(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(SwipeRefreshScrollListener(this))
        swipe.addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        swipe.setOnRefreshListener { onSwipeRefresh() }
        refreshLayout = swipe
        body.addView(swipe, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // In the FrameLayout, later children draw on top. The offline slot covers the list, and
        // the empty text and progress bar cover both.
        body.addView(z_3, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // Hidden until l() shows it.
        z_3?.visibility = View.GONE
        emptyText.text = context.getString(R.string.content_no_posts)
        emptyText.gravity = Gravity.CENTER
        emptyText.visibility = View.GONE
        body.addView(emptyText, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        progressBar.visibility = View.GONE
        body.addView(progressBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Height 0 with weight 1 gives the body all the height the ad slots and header leave.
        addView(body, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(bottomAdView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        adapter.addLoadStateListener(LoadStateBinder(this))
    }

    fun setListener(listener: PostListListener?) {
        this.listener = listener
    }

    fun setImageRatio(ratio: String) {
        imageRatio = ratio
    }

    fun setImageShape(shape: String) {
        imageShape = shape
    }

    /** Sets grid or list and which header parts show (filter button, sort button, total count). */
    fun d(isGrid: Boolean, showFilter: Boolean, showSort: Boolean, showCount: Boolean) {
        this.showFilter = showFilter
        this.showSort = showSort
        this.showCount = showCount
        grid = isGrid
        adapter.grid = isGrid
        // A new layout manager is made on each call; grid means two columns.
        recyclerView.layoutManager = if (isGrid) GridLayoutManager(context, 2) else LinearLayoutManager(context)
        // The header is hidden only when all three of its parts are off.
        headerView.visibility = if (showFilter || showSort || showCount) View.VISIBLE else View.GONE
        i()
    }

    /** Redraws the header after A, B or C changed. */
    fun i() {
        // Copies isBusy into the header state. setContent then redraws the header with the current
        // A, B and C.
        headerBusyState.value = isBusy
        headerView.setContent { PostListHeader(this) }
    }

    /** Shows the offline slot instead of the list. */
    fun l() {
        progressBar.visibility = View.GONE
        emptyText.visibility = View.GONE
        refreshLayout?.visibility = View.GONE
        // Stops the pull spinner so it doesn't keep turning under the offline slot.
        refreshLayout?.isRefreshing = false
        z_3?.visibility = View.VISIBLE
    }

    /** Leaves the offline state: the list shows again. */
    fun k() {
        z_3?.visibility = View.GONE
        refreshLayout?.visibility = View.VISIBLE
    }

    /**
     * A load starts; [isRefresh] keeps the pull-to-refresh spinner instead of the centre one and
     * reloads from a new paging source, which reads the screen's new request (sort, filter).
     */
    fun m(isRefresh: Boolean) {
        refreshing = isRefresh
        // Leaves the offline state first, so the list is visible for the load.
        k()
        // Posted: page data the screen submits just before (an emptied list, the cached pages) would take the refresh.
        if (isRefresh) post { adapter.refresh() }
        // The centre progress bar shows only for a non-refresh load into an empty list.
        if (adapter.itemCount == 0 && !isRefresh) progressBar.visibility = View.VISIBLE
    }

    /** Shows this page data in the list. */
    fun n(data: PagingData<app.postlist.PostItem>) = submit(data)

    /** Shows this page data (the first load hands it here as well as to [n]). */
    fun o(data: PagingData<app.postlist.PostItem>) = submit(data)

    private fun submit(data: PagingData<app.postlist.PostItem>) {
        // With no lifecycle the data is dropped and isBusy stays as it was.
        val lifecycle = lifecycleOrNull() ?: return
        // Set before the submit; onLoadState clears it on NotLoading or Error.
        isBusy = true
        adapter.submitData(lifecycle, data)
    }

    internal fun lifecycleOrNull(): Lifecycle? = lifecycleOrNullFor(this)

    /** The lifecycle that page data is shown under: [view]'s tree's, else the activity's. */
    fun lifecycleOrNullFor(view: View): Lifecycle? =
        (view.findViewTreeLifecycleOwner() ?: view.context as? LifecycleOwner ?: context as? LifecycleOwner)?.lifecycle

    /** Pull-to-refresh: reload when online, otherwise the screen's clear-all reload. */
    fun refresh() {
        adapter.refresh()
    }

    fun showOffline() = l()

    private fun onSwipeRefresh() {
        // The pull spinner is stopped at once. refreshing = true then keeps the centre bar hidden
        // for this load.
        refreshLayout?.isRefreshing = false
        if (isOnline()) {
            refreshing = true
            refresh()
        } else {
            // The screen reloads: from the offline cache in offline mode, else it shows its offline slot.
            listener?.onClearAll()
        }
    }

    private fun isOnline(): Boolean {
        // No connectivity service, no active network or no capabilities all count as offline.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val caps = manager.getNetworkCapabilities(manager.activeNetwork ?: return false) ?: return false
        // This capability means the network says it reaches the internet. It isn't a check that it
        // does.
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun onLoadState(states: CombinedLoadStates) {
        when (val refreshState = states.refresh) {
            is LoadState.Loading -> {
                isBusy = true
                emptyText.visibility = View.GONE
                // No centre spinner during a pull refresh or while rows are already shown.
                if (!refreshing && adapter.itemCount == 0) progressBar.visibility = View.VISIBLE
            }
            is LoadState.NotLoading -> {
                isBusy = false
                // Cleared so the next load that isn't a pull refresh can show the centre bar.
                refreshing = false
                progressBar.visibility = View.GONE
                refreshLayout?.isRefreshing = false
                emptyText.visibility =
                    if (adapter.itemCount == 0 && states.append.endOfPaginationReached) View.VISIBLE else View.GONE
            }
            is LoadState.Error -> {
                isBusy = false
                refreshing = false
                progressBar.visibility = View.GONE
                refreshLayout?.isRefreshing = false
                // With rows on screen an error leaves them as they are and shows no text.
                if (adapter.itemCount == 0) {
                    // The error's own message, or the no-posts text when it has none.
                    emptyText.text = refreshState.error.message ?: context.getString(R.string.content_no_posts)
                    emptyText.visibility = View.VISIBLE
                }
            }
        }
        // Keeps the header's busy flag in step with the load.
        headerBusyState.value = isBusy
    }

    companion object {
        const val REFRESH_REQUEST = 1

        @JvmStatic
        fun handleLoadState(view: AMSPostListComposeView, states: CombinedLoadStates) {
            view.onLoadState(states)
        }
    }
}
