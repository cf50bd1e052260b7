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
import kotlinx.coroutines.launch
import search.SearchFilter
import logging.AppLogger
import retrofit2.Response
import java.io.IOException

class AdminViewModel(val api: UserApi) : ViewModel()  {

     var searchFilter : SearchFilter? = null
    private var pagingSource: AdminPagingSource? = null

    /** A new query invalidates the current paging source, so the list reloads with it. */
    var searchQuery :String = ""
        set(value) {
            field = value
            pagingSource?.invalidate()
        }

    /**
     * Each new paging source reads searchQuery and searchFilter at the moment it is created.
     */
    val pagedData = Pager(
        PagingConfig(pageSize = 20)
    )
    {
        // searchFilter must be non-null by the time the first page loads, or this throws
        // NullPointerException.
        AdminPagingSource(api, searchQuery,searchFilter!!).also { pagingSource = it }
    }.flow.cachedIn(viewModelScope)

    /**
     * No value means no logout has run yet.
     */
    val logoutResult = MutableLiveData<Response<LogOutResponse>>()

    /** Asks the admin API to sign the account out; the reply lands in [logoutResult]. */
    fun logout() {
        viewModelScope.launch {
            try {
                adminLogoutJob(this@AdminViewModel)
            } catch (e: IOException) {
                // Unreachable server: the account stays signed in, as on a failed reply.
                AppLogger.log("Custom", "Admin logout failed: " + e.message)
            }
        }
    }

    val searchAsNewFilter = MutableLiveData<Boolean?>()

}
