package app.lorbevio.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.lorbevio.android.network.response.LogOutResponse
import app.lorbevio.network.UserApi
import paging.AdminPagingSource
import filter.SearchFilter
import retrofit2.Response

class AdminViewModel(val api: UserApi) : ViewModel()  {

     var searchFilter : SearchFilter? = null
    var searchQuery :String = ""

    /**
     * Each new paging source reads searchQuery and searchFilter at the moment it is created, so
     * set them before a refresh.
     */
    val pagedData = Pager(
        PagingConfig(pageSize = 20)
    )
    {
        // searchFilter must be non-null by the time the first page loads, or this throws
        // NullPointerException.
        AdminPagingSource(api, searchQuery,searchFilter!!)
    }.flow.cachedIn(viewModelScope)

    /**
     * Null means no logout has run yet.
     */
    val logoutResult = MutableLiveData<Response<LogOutResponse>?>()

    val searchAsNewFilter = MutableLiveData<Boolean?>()

}
