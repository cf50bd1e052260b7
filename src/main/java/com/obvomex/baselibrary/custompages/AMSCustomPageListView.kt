/*
 * Shows a list of pages in plain Android views: a RecyclerView inside a SwipeRefreshLayout, with a
 * centred no-internet image stacked above it in the same FrameLayout. setPages and showNoInternet
 * switch between the list and the image. A pull to refresh checks connectivity first: if the
 * device is online, the list is shown and pageListener.onRetry is called; if not, the no-internet
 * image is shown. The inner adapter draws each page as a padded TextView, and a tap on it goes to
 * pageListener.onPageClick.
 */
package com.obvomex.baselibrary.custompages

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mlkit.ThemeColors2
import app.pages.ui.PageNode2

/**
 * The plain (View-based) pages list: a pull-to-refresh RecyclerView of page titles and a
 * no-internet image. Taps and retries go to [pageListener].
 */
class AMSCustomPageListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** What the pages list reports. */
    interface PageListener {
        /**
         * Called only from a pull to refresh that finds Wi-Fi or cellular transport.
         */
        fun onRetry()
        fun onPageClick(page: PageNode2)
    }

    var pageListener: PageListener? = null
    /**
     * Created here and nullable; each use goes through ?. so a null simply skips that step.
     */
    var swipeRefreshLayout: SwipeRefreshLayout? = SwipeRefreshLayout(context)
    var noInternetImage: ImageView? = ImageView(context)
    val pageItemsRecycler: RecyclerView = RecyclerView(context)
    private val adapter = PagesAdapter()

    /** The hosting activity. */
    val activityContext: Activity?
        get() {
            // Follows the chain of baseContext wrappers until it reaches an Activity; if the chain
            // ends without one, the result is null.
            var ctx: Context? = context
            while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
            return ctx as? Activity
        }

    init {
        pageItemsRecycler.layoutManager = LinearLayoutManager(context)
        pageItemsRecycler.adapter = adapter
        pageItemsRecycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // The RecyclerView fills the refresh layout, which fills this frame; the image is added
        // after it, so it draws on top.
        swipeRefreshLayout?.addView(pageItemsRecycler, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(swipeRefreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Hidden until showNoInternet runs.
        noInternetImage?.visibility = View.GONE
        addView(noInternetImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        swipeRefreshLayout?.setOnRefreshListener { onSwipeRefresh() }
    }

    /**
     * Replaces the whole list and redraws every item, then shows the list in place of the
     * no-internet image.
     */
    fun setPages(pages: List<PageNode2>) {
        adapter.pages = pages
        adapter.notifyDataSetChanged()
        noInternetImage?.visibility = View.GONE
        pageItemsRecycler.visibility = View.VISIBLE
    }

    fun showNoInternet() {
        // The icon is looked up each time, so it follows the theme current when the image is
        // shown.
        noInternetImage?.setImageResource(ThemeColors2.getNoInternetIcon())
        noInternetImage?.visibility = View.VISIBLE
        pageItemsRecycler.visibility = View.GONE
    }

    private fun onSwipeRefresh() {
        // The spinner is stopped at once, so it never waits for the retry to finish.
        swipeRefreshLayout?.isRefreshing = false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
        // Only Wi-Fi or cellular transport counts as online; no active network, or any other
        // transport, leads to the no-internet image.
        val connected = caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        if (connected) {
            noInternetImage?.visibility = View.GONE
            pageItemsRecycler.visibility = View.VISIBLE
            pageListener?.onRetry()
        } else {
            showNoInternet()
        }
    }

    private inner class PagesAdapter : RecyclerView.Adapter<PagesAdapter.Holder>() {
        var pages: List<PageNode2> = emptyList()

        /**
         * Each item view is just the TextView itself.
         */
        inner class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val title = TextView(parent.context)
            // Converts 16 dp to pixels for this screen; at a density of 2.0 that gives 32 px on
            // each side.
            val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics).toInt()
            title.setPadding(pad, pad, pad, pad)
            title.textSize = 16f
            title.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return Holder(title)
        }

        override fun getItemCount(): Int = pages.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val page = pages[position]
            // A page with a null title shows an empty line that can still be tapped.
            holder.title.text = page.title ?: ""
            // Set on every bind, so a recycled view always reports the page at its current
            // position.
            holder.title.setOnClickListener { pageListener?.onPageClick(page) }
        }
    }
}
