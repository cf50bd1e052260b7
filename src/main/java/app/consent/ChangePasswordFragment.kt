/*
 * Hosts the change-password screen. It inflates its layout by hand, configures the password view's
 * labels, errors and eight-character limit, and acts as the callback that receives the entered
 * passwords. On submit it hides the keyboard, shows the progress bar and launches a
 * change-password request on the ProfileViewModel's scope with the stored access token. The
 * outcome arrives through refreshResult, observed in onViewCreated, which hides the bar. It then
 * either shows a toast and closes the screen, or, on 401, closes it and flags a refresh in the
 * activity-scoped UiStateViewModel.
 */
package app.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.base.BaseRepository
import app.changepassword.ChangePasswordCallback
import app.changepassword.ChangePasswordConfig
import app.changepassword.ChangePasswordContent
import app.changepassword.ChangePasswordTitleListener
import startup.AppInitializer
import app.lorbevio.android.R
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.models.userProfile.ProfileData
import app.lorbevio.network.ApiClient
import app.lorbevio.network.ApiResult
import app.lorbevio.network.AppUtils
import app.lorbevio.viewmodel.changePassword
import app.lorbevio.viewmodel.ProfileViewModel
import app.lorbevio.viewmodel.UiStateViewModel
import app.lorbevio.android.databinding.ChangePasswordBinding
import app.splash.repository.ApiRepository
import com.obvomex.baselibrary.changePassword.AMSChangePasswordView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.launch

internal class ChangePasswordFragment : BaseFragment<ProfileViewModel, ChangePasswordBinding, BaseRepository>(), ChangePasswordCallback {

    /**
     * Scoped to the activity through activityViewModels, so setting refreshState here is visible
     * to other screens sharing that activity.
     */
    private val viewModel3: UiStateViewModel by activityViewModels()

    /**
     * The re-entered password is not sent; only old_password and new_password go into the request
     * map.
     */
    override fun onPasswordChanged(currentPassword: String, newPassword: String, reenterNewPassword: String) {
        val currentView = view
        // The keyboard is hidden only when both the view and the activity still exist; otherwise
        // the request goes ahead without hiding it.
        if (currentView != null) {
            val currentActivity = activity
            if (currentActivity != null) {
                (currentActivity.getSystemService("input_method") as InputMethodManager)
                    .hideSoftInputFromWindow(currentView.windowToken, 0)
            }
        }

        if (APIData.instance == null) APIData.instance = APIData()
        if (APIData.instance == null) AppInitializer.reportMissingInstance()

        val loginData = APIData.getLoginData(requireContext())
        (binding as ChangePasswordBinding).progressBar.visibility = View.VISIBLE
        val profileViewModel = getViewModel() as ProfileViewModel
        val map = HashMap<String, String>()
        map["old_password"] = currentPassword
        map["new_password"] = newPassword

        // Missing login data yields an empty access token string rather than stopping the request.
        val str = loginData?.access_token ?: ""
        val authToken = AppUtils.authToken
        // Runs on the view model's scope, so the request is tied to the view model's lifetime
        // rather than to this fragment's view.
        profileViewModel.viewModelScope.launch {
            profileViewModel.changePassword(
                map,
                str,
                authToken
            )
        }
    }

    override fun onTitleBarClick(leftButton: AMSTitleBar.LeftButton) {
        showWithLeftButton(leftButton, this)
    }

    /**
     * Inflates fragment_change_password and binds its two required children; the progress bar is
     * looked up only after the password view is found.
     */
    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): ChangePasswordBinding {
        val inflate = layoutInflater.inflate(R.layout.fragment_change_password, viewGroup, false)
        val id1 = R.id.change_password_view
        val changePasswordView = ViewBindings.findChildViewById<AMSChangePasswordView>(inflate, id1)
        val progressBar = if (changePasswordView != null) {
            val id2 = R.id.progress_bar
            ViewBindings.findChildViewById<ProgressBar>(inflate, id2)
        } else {
            null
        }
        if (changePasswordView != null && progressBar != null) {
            return ChangePasswordBinding(
                inflate as RelativeLayout,
                changePasswordView,
                progressBar
            )
        }
        // The exception names the first missing id: the password view if it is absent, otherwise
        // the progress bar.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                if (changePasswordView == null) {
                    inflate.resources.getResourceName(R.id.change_password_view)
                } else {
                    inflate.resources.getResourceName(R.id.progress_bar)
                }
            )
        )
    }

    /**
     * Each call builds a new API service and wraps it in an ApiRepository.
     */
    override fun createRepository(): BaseRepository {
        val create = ApiClient.createApiService()
        val apiClient = create

        return ApiRepository(apiClient)
    }

    override fun getViewModelClass(): Class<ProfileViewModel> {
        return ProfileViewModel::class.java
    }

    /**
     * Called immediately after [onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by [onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding
        val b2 = b as ChangePasswordBinding
        val aMSChangePassword = ChangePasswordConfig()
        aMSChangePassword.callback = this
        aMSChangePassword.title = getString(R.string.title_change_password)
        aMSChangePassword.oldPasswordLabel = getString(R.string.old_password)
        aMSChangePassword.oldPasswordError = getString(R.string.enter_old_password_error)
        aMSChangePassword.newPasswordLabel = getString(R.string.new_password)
        aMSChangePassword.newPasswordError = getString(R.string.new_password_error)
        // The 8 fills the string's format argument and matches characterLimit below.
        aMSChangePassword.eightCharacterHint = getString(R.string.eight_character, 8)
        aMSChangePassword.oldNewSameError = getString(R.string.old_new_same_password_error)
        aMSChangePassword.reenterPasswordLabel = getString(R.string.re_enter_new_password)
        aMSChangePassword.reenterPasswordError = getString(R.string.re_enter_password_error)
        aMSChangePassword.passwordsMismatch = getString(R.string.passwords_did_not_match)
        aMSChangePassword.saveLabel = getString(R.string.save)
        aMSChangePassword.characterLimit = 8
        val amsChangePasswordView: AMSChangePasswordView = b2.changePasswordView
        val amsTitleBar = amsChangePasswordView.amsTitleBar
        amsTitleBar.leftButton = AMSTitleBar.LeftButton.BACK
        amsTitleBar.titleBarStaticHeading = aMSChangePassword.title
        // The title bar listener receives the config, which carries this fragment as its callback.
        amsTitleBar.titleBarListener = ChangePasswordTitleListener(aMSChangePassword)
        amsChangePasswordView.composeView.setContent {
            ChangePasswordContent(amsChangePasswordView, aMSChangePassword)
        }

        (getViewModel() as ProfileViewModel).refreshResult.observe(
            viewLifecycleOwner
        ) { obj ->
            (binding as ChangePasswordBinding).progressBar.visibility =
                View.GONE
            // A success shows a toast and closes the screen only when ProfileData carries a
            // message; with a null message the screen stays open.
            if (obj is ApiResult.Success<*>) {
                val message = (obj.value as ProfileData).message
                if (message != null) {
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    removeFragment(this@ChangePasswordFragment)
                }
            } else if (obj is ApiResult.Failure) {
                val errorCode = obj.errorCode
                val errorBody = obj.errorBody
                // A 401 closes this screen and sets refreshState to true for observers of the
                // shared view model. Other failures show the server message, or nothing when it is
                // absent.
                if (errorCode == 401) {
                    removeFragment(this@ChangePasswordFragment)
                    viewModel3.refreshState.value = true
                } else {
                    val str: String? = errorBody?.message
                    if (str != null) {
                        Toast.makeText(requireContext(), str, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
