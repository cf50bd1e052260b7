/*
 * Wraps a Boolean callback for a PostBlogListFragment. On true it clears the fragment's post-list
 * cache and calls triggerRefresh. It then passes the flag on to the wrapped callback either way.
 */
package app.consent

class RefreshOnLoadCallback : Function1<Boolean, Unit> {
    private val fragment: PostBlogListFragment
    private val callback: (Boolean) -> Unit

    constructor(fragment: PostBlogListFragment, callback: (Boolean) -> Unit) {
        this.fragment = fragment
        this.callback = callback
    }
    override fun invoke(p1: Boolean) {
        fragment.apply {
            if (p1) {

                postListViewModel.cache.clear()
                postListViewModel.triggerRefresh()
            }




        }
        callback(p1)
    }

}
