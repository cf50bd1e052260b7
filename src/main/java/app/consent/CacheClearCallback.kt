package app.consent

import app.lorbevio.android.network.APIData

/**
 * On success, removes the given keys from the map and saves the remaining ids.
 */
class CacheClearCallback(
    private val keysToRemove: ArrayList<String>,
    private val cacheMap: HashMap<String, Boolean>,
    private val fragment: SplashFragment
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // On failure nothing is removed, so the keys stay in the map and the saved id list is
        // unchanged.
        if (success) {
            keysToRemove.forEach { key ->
                cacheMap.remove(key)
            }
            APIData.getInstance().run {
                // A copy of the map is saved, so later changes to cacheMap do not affect the saved
                // list.
                saveIdList(HashMap(cacheMap), fragment.requireContext())
            }
        }
    }
}
