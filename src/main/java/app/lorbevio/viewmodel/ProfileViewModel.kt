package app.lorbevio.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lorbevio.android.network.models.login.LogoutData
import app.lorbevio.android.network.models.userProfile.ProfileData
import app.lorbevio.network.ApiResult
import app.splash.repository.ApiRepository

/**
 * repository is public so the extension functions in the other files can reach it.
 */
class ProfileViewModel(val repository: ApiRepository) : ViewModel() {
    val profileResult = MutableLiveData<ApiResult<ProfileData>>()
    val updateProfileResult = MutableLiveData<ApiResult<ProfileData>>()
    val logoutResult = MutableLiveData<ApiResult<LogoutData>>()
    val logoutAllResult = MutableLiveData<ApiResult<LogoutData>>()
    val refreshResult = MutableLiveData<ApiResult<ProfileData>>()
}
