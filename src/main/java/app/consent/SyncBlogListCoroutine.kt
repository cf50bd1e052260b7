/*
 * Suspend block that first saves a copy of the status map through the shared APIData instance. It
 * then reads the stored bookmark list, removes every id in removedIds, and saves the list back.
 * The save runs before the bookmark read-modify-write, and each APIData use creates the instance
 * if it is still null.
 */
package app.consent

import app.lorbevio.android.network.APIData
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList
import java.util.HashMap

class SyncBlogListCoroutine constructor(
    private val statusMap: HashMap<String, Boolean>,
    private val blogListFragment: PostBlogListFragment,
    private val removedIds: ArrayList<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (APIData.instance == null) {
            APIData.instance = APIData()
        }
        // HashMap's copy constructor gives saveIdList a snapshot, so later changes the caller
        // makes to statusMap don't reach it.
        val map = HashMap(statusMap)
        APIData.instance!!.saveIdList(map, blogListFragment.requireContext())

        if (APIData.instance == null) {
            APIData.instance = APIData()
        }
        val list = APIData.instance!!.getBookmarkList(blogListFragment.requireContext())
        // removeAll drops every occurrence of each listed id and ignores ids that are absent, e.g.
        // [a, b, a] minus [a, c] leaves [b].
        list.removeAll(removedIds)

        if (APIData.instance == null) {
            APIData.instance = APIData()
        }
        APIData.instance!!.saveBookmarkList(blogListFragment.requireContext(), list)
    }
}
