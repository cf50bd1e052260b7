/*
 * Keeps one LiveData per login-related server call and starts each call as a coroutine in
 * viewModelScope, so the work stops when the view model is cleared. Each public method hands this
 * view model to a job function along with its arguments, and screens read the results by observing
 * the fields.
 */
package app.lorbevio.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lorbevio.android.network.models.login.ForgotPasswordData
import app.lorbevio.android.network.models.login.LoginData
import app.lorbevio.android.network.models.login.VerifyUserData
import app.lorbevio.android.network.models.userProfile.ProfileData
import app.lorbevio.network.ApiResult
import app.splash.repository.LoginRepository
import kotlinx.coroutines.launch

class AuthViewModel(val repository: LoginRepository) : ViewModel() {

    /**
     * Created without a value, so an observer gets nothing until a result is set.
     */
    val verifyUserResult = MutableLiveData<ApiResult<VerifyUserData>>()
    val loginResult = MutableLiveData<ApiResult<LoginData>>()
    val otpLoginResult = MutableLiveData<ApiResult<LoginData>>()
    val profileResult = MutableLiveData<ApiResult<ProfileData>>()
    val forgotPasswordResult = MutableLiveData<ApiResult<ForgotPasswordData>>()

    fun login(
        credentialsMap: HashMap<String, String>,
        loginType: String
    ) {
        viewModelScope.launch {
            // The map is copied into a new HashMap<String, Any> because Kotlin's HashMap<String,
            // String> is not a HashMap<String, Any>. loginType fills the same slot that
            // performLogin uses for authToken.
            loginPerformJob(this@AuthViewModel, HashMap<String, Any>(credentialsMap), loginType)
        }
    }

    // The screens' calls: each runs its job, which puts the result in the LiveData above.
    fun performLogin(data: HashMap<String, Any>, authToken: String) {
        viewModelScope.launch { loginPerformJob(this@AuthViewModel, data, authToken) }
    }

    fun verifyUser(email: String, masterToken: String) {
        viewModelScope.launch { loginVerifyJob(this@AuthViewModel, email, masterToken) }
    }

    fun registerUser(email: String, password: String, masterToken: String) {
        viewModelScope.launch { loginRegisterJob(this@AuthViewModel, email, password, masterToken) }
    }

    fun loginForgotPassword(email: String, masterToken: String) {
        viewModelScope.launch { loginForgotPasswordJob(this@AuthViewModel, email, masterToken) }
    }

    fun fetchLoginUserProfile(authorization: String, masterToken: String) {
        viewModelScope.launch { loginUserProfileJob(this@AuthViewModel, authorization, masterToken) }
    }
}
