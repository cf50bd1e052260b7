package interfaces

import app.lorbevio.android.network.models.AttributeValues
import app.lorbevio.android.network.models.ValueListFilter

/** The screen a FilterFragment filters: its full filter, the current selection, and the new attributes chosen. */
interface FilterHost {
    fun getFilter(): ValueListFilter
    fun getSelectedFilter(): ValueListFilter
    fun onAttributesUpdated(list: ArrayList<AttributeValues>)
    /**
     * The default does nothing, so hosts that ignore a cleared filter need not override it.
     */
    fun onFilterCleared() {}
}
