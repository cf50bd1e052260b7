package com.obvomex.baselibrary.viewFragment

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.lorbevio.android.R
import pager.ViewFragmentAdapter

/**
 * Hosts the home screen's fragments in its child container R.id.ams_home_container: one root per
 * bottom tab (from the [adapter]) and a stack of screens opened on top of each tab.
 */
class AMSViewFragment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var adapter: ViewFragmentAdapter? = null
        private set
    var currentPosition: Int = 0

    init {
        val container = FrameLayout(context)
        container.id = R.id.ams_home_container
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewAdapter(adapter: ViewFragmentAdapter) {
        this.adapter = adapter
        adapter.containerId = R.id.ams_home_container
    }

    /** Opens [fragment] on top of the current tab. */
    fun addFragment(fragment: Fragment, animate: Boolean) {
        adapter?.push(fragment, currentPosition, animate)
    }

    /** The screen shown on tab [position] (its root when nothing is open on it). */
    fun getTopFragment(position: Int): Fragment? = adapter?.topFragment(position)

    /** The root fragment of tab [position]. */
    fun getTabFragment(position: Int): Fragment? = adapter?.fragments?.get(position)

    fun popToRoot(position: Int) {
        adapter?.popToRoot(position)
    }
}
