/*
 * Receives view attach and detach callbacks; DebouncedClickListener calls only onViewDetached.
 */
package app.moresheet

import android.view.View

interface MoreViewListener {
    fun onViewAttached(view: View?)
    fun onViewDetached(view: View?)
}
