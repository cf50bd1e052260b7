/*
 * Keeps the profile screen's results in LiveData and launches the matching suspend extension
 * function in viewModelScope for each screen call. updateProfile, logout and deleteAccount pass
 * their arguments on in the order they receive them. The extensions then write profileResult,
 * logoutResult and logoutAllResult.
 */
package app.lorbevio.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lorbevio.android.network.models.login.LogoutData
import app.lorbevio.android.network.models.userProfile.ProfileData
import app.lorbevio.network.ApiResult
import app.splash.repository.ApiRepository
import kotlinx.coroutines.launch
import app.lorbevio.viewmodel.deleteAccount as deleteAccountCall

class ProfileViewModel(val repository: ApiRepository) : ViewModel() {
    val profileResult = MutableLiveData<ApiResult<ProfileData>>()
    val updateProfileResult = MutableLiveData<ApiResult<ProfileData>>()
    val logoutResult = MutableLiveData<ApiResult<LogoutData>>()
    val logoutAllResult = MutableLiveData<ApiResult<LogoutData>>()
    val refreshResult = MutableLiveData<ApiResult<ProfileData>>()

    // The screens' calls (user's authorization, site's master token), run in viewModelScope.
    fun updateProfile(params: HashMap<String, String>, authorization: String, masterToken: String) {
        viewModelScope.launch { updateUserProfileData(params, authorization, masterToken) }
    }

    fun logout(masterToken: String, accessToken: String, onSuccess: () -> Unit) {
        viewModelScope.launch { performLogout(masterToken, accessToken, onSuccess) }
    }

    /**
     * The extension is called through its import alias. A plain deleteAccount here would resolve
     * to this member, which has the same parameter types, and would call itself.
     */
    fun deleteAccount(masterToken: String, accessToken: String, onSuccess: () -> Unit) {
        viewModelScope.launch { deleteAccountCall(masterToken, accessToken, onSuccess) }
    }
}
