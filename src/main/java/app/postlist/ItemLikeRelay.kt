/*
 * Casts flag, id and callback, then forwards a like to the view's listener, with id first, the
 * callback wrapped and the flag last.
 */
package app.postlist

import com.obvomex.baselibrary.custompost.AMSPostListComposeView

class ItemLikeRelay(
    private val view: AMSPostListComposeView
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, value3: Any?) {
        val isLiked = p1 as Boolean
        val itemId = p2 as String
        val callBack = value3 as (Boolean) -> Unit
        with(view) {
            listener?.onLike(itemId, ToggleResultAdapter(callBack), isLiked)
        }
    }
}
