package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.lorbevio.android.R

/**
 * The tabs of AMSViewFragment: one root fragment per position ([fragments]) and, per tab, the
 * screens opened on top of it. Fragments live in R.id.ams_home_container, tagged with their tab
 * position (roots) or "position:depth" (screens above).
 */
class ViewFragmentAdapter(val fragmentManager: FragmentManager) {
    val fragments = HashMap<Int, Fragment>()
    var currentFragment: Fragment? = null
    val stacks = HashMap<Int, ArrayList<Fragment>>()
    var containerId: Int = R.id.ams_home_container

    fun addFragment(fragment: Fragment, position: Int) {
        fragments[position] = fragment
    }

    fun stack(position: Int): ArrayList<Fragment> = stacks.getOrPut(position) { ArrayList() }

    /**
     * The top screen of the tab's stack, else the tab's root; null when the tab has neither.
     */
    fun topFragment(position: Int): Fragment? = stacks[position]?.lastOrNull() ?: fragments[position]

    /** Opens a screen on top of the tab. */
    fun push(fragment: Fragment, position: Int, animate: Boolean) {
        val transaction = fragmentManager.beginTransaction()
        if (animate) transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        // The tab's current top is hidden before the add, so only the new screen shows.
        topFragment(position)?.let { if (it.isAdded) transaction.hide(it) }
        // Also hides a fragment left visible by another tab, unless it is the one being pushed.
        currentFragment?.let { if (it.isAdded && it !== fragment) transaction.hide(it) }
        val list = stack(position)
        list.add(fragment)
        // The tag counts the fragment just added, so the second screen on tab 1 is tagged "1:2".
        transaction.add(containerId, fragment, "$position:${list.size}")
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.setReorderingAllowed(true)
        // Allowing state loss means a push after the state is saved does not throw; it is just not
        // restored on recreation.
        transaction.commitAllowingStateLoss()
        currentFragment = fragment
    }

    /**
     * Closes [fragment] when it is a screen opened on the tab (the one below comes back); a fragment
     * not on the tab replaces the tab's root.
     */
    fun replaceFragment(fragment: Fragment, position: Int) {
        val list = stack(position)
        val transaction = fragmentManager.beginTransaction()
        if (list.contains(fragment)) {
            val index = list.indexOf(fragment)
            // Copied first because the subList view is cut right after; this removes the fragment
            // and every screen above it.
            list.subList(index, list.size).toList().forEach { transaction.remove(it) }
            while (list.size > index) list.removeAt(list.size - 1)
        } else {
            list.forEach { transaction.remove(it) }
            list.clear()
            // The old root is removed only if it was added; otherwise it is just dropped from the
            // map.
            fragments[position]?.let { if (it.isAdded) transaction.remove(it) }
            fragments[position] = fragment
            transaction.add(containerId, fragment, position.toString())
        }
        // After either branch, the new top is shown and made the primary navigation fragment.
        val top = topFragment(position)
        if (top != null && top.isAdded) transaction.show(top)
        if (top != null) transaction.setPrimaryNavigationFragment(top)
        transaction.setReorderingAllowed(true)
        transaction.commitAllowingStateLoss()
        currentFragment = top
    }

    /** Closes every screen opened on the tab, showing its root. */
    fun popToRoot(position: Int) {
        val list = stack(position)
        // With nothing opened on the tab, nothing is committed and currentFragment stays as it is.
        if (list.isEmpty()) return
        val transaction = fragmentManager.beginTransaction()
        list.forEach { transaction.remove(it) }
        list.clear()
        fragments[position]?.let {
            if (it.isAdded) transaction.show(it)
            transaction.setPrimaryNavigationFragment(it)
        }
        transaction.setReorderingAllowed(true)
        transaction.commitAllowingStateLoss()
        currentFragment = fragments[position]
    }
}
