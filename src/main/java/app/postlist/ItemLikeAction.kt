/*
 * Turns an untyped three-argument like event into a like request. The arguments are cast in the
 * order flag, id, callback, and the listener receives them as id, callback, flag.
 */
package app.postlist

import com.obvomex.baselibrary.custompost.AMSPostListComposeView

class ItemLikeAction(
    private val view: AMSPostListComposeView
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, value3: Any?) {
        val isLiked = p1 as Boolean
        val itemId = p2 as String
        val callBack = value3 as (Boolean) -> Unit
        with(view) {
            listener?.onLike(itemId, ToggleCallbackAdapter(callBack), isLiked)
        }
    }
}
