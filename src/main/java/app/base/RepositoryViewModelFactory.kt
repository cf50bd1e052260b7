/*
 * Builds only AdminViewModel, passing it the given UserApi; any other requested class throws
 * IllegalArgumentException.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.lorbevio.network.UserApi
import app.lorbevio.viewmodel.AdminViewModel

class RepositoryViewModelFactory
(
    private val repository: UserApi
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check also matches a request for a supertype of AdminViewModel.
        if (modelClass.isAssignableFrom(AdminViewModel::class.java)) {

            @Suppress("UNCHECKED_CAST")
            return AdminViewModel(
                repository
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
