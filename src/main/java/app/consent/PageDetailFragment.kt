package app.consent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.Content
import databinding.FragmentContentBinding
import kotlinx.coroutines.flow.FlowCollector
import settings.AppConfig
import java.util.ArrayList
import java.util.Comparator
import java.util.HashMap

/** Returns the hosting activity's view model store. */
internal class ViewModelStoreGetter(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Each getter resolves from the activity on every call, so calling it before the fragment is
     * attached throws from requireActivity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

/** Returns the hosting activity's default view model creation extras. */
internal class CreationExtrasGetter(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}

/** Returns the hosting activity's default view model factory. */
internal class ViewModelFactoryGetter(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

/** Returns the hosting activity's view model store for the second activity-scoped view model. */
internal class ViewModelStoreGetterB(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

/** Returns the hosting activity's default view model creation extras. */
internal class CreationExtrasGetterB(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}

/** Returns the hosting activity's default view model factory. */
internal class ViewModelFactoryGetterB(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

/** Submits each collected content page to the fragment's content list view. */
internal class ContentListCollector(private val fragment: PageDetailFragment) : FlowCollector<n4.b2_2> {
    override suspend fun emit(value: n4.b2_2) {
        AppConfig.logMessage("Inside submit list")
        (fragment.binding as FragmentContentBinding).contentListView.v(value)
    }
}

/** Orders content items by their position. */
internal class ContentPositionComparator : Comparator<Content> {
    /**
     * Items with a null position sort before all others, because compareValues treats null as
     * smallest.
     */
    override fun compare(a: Content, b: Content): Int =
        compareValues(a.position, b.position)
}

/**
 * On [success], removes every id in [ids] from [map] and persists a copy of the remaining map.
 */
internal class ClearedItemsSaver(
    private val ids: ArrayList<String>,
    private val map: HashMap<String, Boolean>,
    private val fragment: PageDetailFragment
) : (Boolean) -> Unit {
    /**
     * On failure, nothing is removed from the map and nothing is saved.
     */
    override fun invoke(success: Boolean) {
        if (success) {
            for (id in ids) map.remove(id)
            // The persisted value is a new HashMap copied from the map, not the map itself; ids
            // missing from the map are ignored by remove.
            APIData.getInstance().saveIdList(HashMap(map), fragment.requireContext())
        }
    }
}

/** Same behaviour as [ClearedItemsSaver], used from a second call site. */
internal class ClearedItemsSaverCopy(
    private val ids: ArrayList<String>,
    private val map: HashMap<String, Boolean>,
    private val fragment: PageDetailFragment
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            for (id in ids) map.remove(id)
            APIData.getInstance().saveIdList(HashMap(map), fragment.requireContext())
        }
    }
}
