/*
 * Wraps a Boolean callback bound to a PostBlogListFragment. A true flag first clears the
 * fragment's post-list view-model cache and calls triggerRefresh. Both true and false are then
 * forwarded unchanged.
 */
package app.consent

class RefreshOnLoadListener : (Boolean) -> Unit {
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
