/*
 * Shows filter attribute groups as a two-level selectable list and reports the user's choices back
 * to a host. On view creation it takes the host's selected filter, keeps a copy and draws it
 * through showAttributes; a reset swaps in the host's getFilter result and redraws. When the list
 * reports a selection, onAttributesSelected rebuilds attribute values from the tree, stores them
 * in tempFilter, passes them to the host and asks HomeActivity to navigate. The listener must be
 * set before the view is created, or the default empty filter is drawn.
 */
package app.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.lorbevio.android.network.models.AttributeValues
import app.lorbevio.android.network.models.ValueListFilter
import app.lorbevio.android.network.response.Values
import app.lorbevio.android.ui.activities.HomeActivity
import app.base.BaseFragment
import app.base.BaseRepository
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import app.lorbevio.android.databinding.FragmentFilterBinding
import filterview.FilterSelectionListener
import filterview.PageSummary
import interfaces.FilterHost
import app.lorbevio.network.ApiClient
import app.splash.repository.SplashRepository
import app.titlebar.TitleBarActionListener
import app.lorbevio.viewmodel.SplashViewModel
import java.util.HashMap

class FilterFragment :
    BaseFragment<SplashViewModel, FragmentFilterBinding, BaseRepository>(),
    TitleBarActionListener, FilterHost, FilterSelectionListener {

    /**
     * Host that supplies the base and selected filters and receives updated attributes; when it is
     * null the fragment works on its own default filter.
     */
    var listener: FilterHost? = null
    /**
     * Filter currently drawn; it is replaced from the listener in onViewCreated and resetFilter.
     */
    private var filter: ValueListFilter? = ValueListFilter()
    /**
     * Set to filter.deepCopy() after each load or reset, instead of sharing the filter reference.
     */
    private var selectedFilter: ValueListFilter? = ValueListFilter()
    private var tempFilter: ValueListFilter? = ValueListFilter()

    override fun onAttributesUpdated(list: ArrayList<AttributeValues>) {}

    /**
     * The !! throws if the field is null; both fields start non-null.
     */
    override fun getFilter(): ValueListFilter = filter!!
    override fun getSelectedFilter(): ValueListFilter = selectedFilter!!

    override fun onReset() {
        resetFilter()
    }

    /**
     * Turns the selection tree into AttributeValues: each group keeps all children in
     * attributeList and the selected ones in selectedAttributeList. A group with three children,
     * one of them selected, yields lists of sizes three and one. The result replaces tempFilter
     * and goes to the listener.
     */
    override fun onAttributesSelected(list1: List<PageSummary>) {
        tempFilter = ValueListFilter()
        val attributeValuesList = ArrayList<AttributeValues>()
        for (b: PageSummary in list1) {
            val aValues = AttributeValues()
            aValues.aId = b.id
            aValues.aLabel = b.label
            val selectedValues = ArrayList<Values>()
            val allValues = ArrayList<Values>()
            // A group with no children yields two empty lists.
            val children = b.children ?: mutableListOf()
            for (child: PageSummary in children) {
                // A selected child's Values object is added to both lists, so the two lists share
                // that instance.
                val value = Values()
                if (child.selected) {
                    value.id = child.id
                    value.name = child.label
                    selectedValues.add(value)
                }
                value.id = child.id
                value.name = child.label
                allValues.add(value)
            }
            aValues.selectedAttributeList = selectedValues
            aValues.attributeList = allValues
            attributeValuesList.add(aValues)
        }
        tempFilter?.attributeList = attributeValuesList

        listener?.onAttributesUpdated(attributeValuesList)

        // The host activity must be a HomeActivity; any other host throws a cast error, which is
        // caught and printed.
        try {
            (requireActivity() as HomeActivity).navigateToFragment(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun setLayout(button: AMSTitleBar.LeftButton) {
        showWithLeftButton(button, this)
    }

    override fun onNavigateBack() {

    }

    override fun onSearchSubmitted(textValue: String) {

    }

    override fun onClearSearch() {

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFilterBinding =
        FragmentFilterBinding.inflate(inflater, container, false)

    override fun createRepository(): BaseRepository {
        val apiService = ApiClient.createApiService()
        return SplashRepository(apiService, null, null)
    }

    override fun onItemSelected(c: AMSTitleBar.RightButton) {
        resetFilter()
    }

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleBarFilter.setTitleBarListener(this)
        binding.titleBarFilter.setTitleBarStaticHeading("Filter")
        binding.titleBarFilter.setRightButton(AMSTitleBar.RightButton.NONE)

        // Loading from the listener and drawing share one try block, so a missing attributeList
        // stops the drawing without crashing the fragment.
        try {
            listener?.let {
                filter = it.getSelectedFilter()
                selectedFilter = filter!!.deepCopy()
            }
            if (filter != null) {
                binding.categoryItems.setFilterListener(this)
                showAttributes(filter?.attributeList!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Without a listener, the current filter is redrawn as it is; selectedFilter is copied after
     * drawing, so it matches what is shown.
     */
    private fun resetFilter() {
        listener?.let { filter = it.getFilter() }

        showAttributes(filter?.attributeList!!)
        selectedFilter = filter!!.deepCopy()
    }

    /**
     * Builds one PageSummary per attribute group, with one child per value, marked selected when
     * any selected value has the same id; for values a, b and c with b selected, only b is
     * checked.
     */
    private fun showAttributes(list: List<AttributeValues>) {
        try {
            val selectedAttributeList = HashMap<String, AttributeValues>()
            val attributes = arrayListOf<PageSummary>()
            for (attributeValues: AttributeValues in list) {
                if (attributeValues.aId != null) selectedAttributeList[attributeValues.aId!!] = attributeValues
                val attribute = PageSummary()
                attribute.id = attributeValues.aId
                attribute.label = attributeValues.aLabel
                val selectedCount = attributeValues.selectedAttributeList.size
                val children = arrayListOf<PageSummary>()
                for (values: Values in attributeValues.attributeList) {
                    val child = PageSummary()
                    child.id = values.id
                    child.label = values.name
                    val filtered = attributeValues.selectedAttributeList.filter { it.id == values.id }
                    val isSelected = filtered.isNotEmpty()
                    child.selected = isSelected
                    children.add(child)
                }
                attribute.children = children

                // The tag or category group is left out when the filter says so
                if (filter != null) {
                    if (filter!!.isFormTags && attributeValues.aId == "post_tag") continue
                    else if (filter!!.isFormCategory && attributeValues.aId == "category") continue
                    else attributes.add(attribute)
                } else attributes.add(attribute)
            }
            // An empty result leaves the previously shown items in place.
            if (attributes.size > 0) {
                val setData = arrayListOf<Any>()
                binding.categoryItems.filterItems = attributes.toList()
                binding.categoryItems.updateView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
