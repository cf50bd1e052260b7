/*
 * Saves a copy of the network status map as the id list, then loads the stored bookmark list,
 * removes every id in idsToRemove and saves the list back.
 */
package app.consent

import app.lorbevio.android.network.APIData

class ObserveNetworkStatusCoroutine(
    private val networkStatusMap: HashMap<String, Boolean>,
    private val fragment: PostBlogListFragment,
    private val idsToRemove: ArrayList<String>
) {
    fun execute() {
        val apiData = APIData.instance ?: APIData().also { APIData.instance = it }
        apiData.saveIdList(HashMap(networkStatusMap), fragment.requireContext())

        val apiData1 = APIData.instance ?: APIData().also { APIData.instance = it }
        val bookmarkList = apiData1.getBookmarkList(fragment.requireContext())

        // Every occurrence of each listed id is removed, and ids that are not present are ignored.
        bookmarkList.removeAll(idsToRemove)

        val apiData2 = APIData.instance ?: APIData().also { APIData.instance = it }
        apiData2.saveBookmarkList(fragment.requireContext(), bookmarkList)
    }
}
