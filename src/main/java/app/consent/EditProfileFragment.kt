/*
 * Shows a profile edit form built in Compose, filled in from the locally saved user profile, and
 * sends the edited names and email to the profile view model. onViewCreated reads the saved
 * profile and login data and fills an EditProfileUiModel with labels, values and error texts. It
 * renders the form only when Wi-Fi or cellular is active or offline display is allowed. The form
 * calls back through the contract methods. submitProfile shows the progress bar and starts the
 * update, and the profileResult observer hides the bar, saves the returned profile and closes the
 * fragment.
 */
package app.consent

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.base.BaseRepository
import app.lorbevio.android.R
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.models.login.LoginData
import app.lorbevio.android.network.models.userProfile.ProfileData
import app.lorbevio.network.ApiClient
import app.lorbevio.network.ApiResult
import app.lorbevio.network.AppUtils
import app.lorbevio.viewmodel.ProfileViewModel
import app.lorbevio.viewmodel.UiStateViewModel
import app.splash.repository.ApiRepository
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import app.lorbevio.android.databinding.FragmentEditProfileBinding
import app.profile.ui.EditProfileContent
import app.profile.ui.EditProfileContract
import app.profile.ui.EditProfileUiModel
import app.profile.ui.TitleBarClickListener
import settings.ColorUtils

class EditProfileFragment : BaseFragment<ProfileViewModel, FragmentEditProfileBinding, BaseRepository>(), EditProfileContract {

    /**
     * Each call builds a new API service and wraps it in ApiRepository for the base fragment's
     * view model.
     */
    override fun createRepository(): BaseRepository {
        val apiService = ApiClient.createApiService()
        return ApiRepository(apiService)
    }

    override fun getViewModelClass(): Class<ProfileViewModel> {
        return ProfileViewModel::class.java
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEditProfileBinding {
        return FragmentEditProfileBinding.inflate(inflater, container, false)
    }

    /**
     * Scoped to the host activity, so the flags set here are visible to any other fragment of the
     * same activity that observes them.
     */
    private val sharedViewModel: UiStateViewModel by activityViewModels()


    /**
     * Read in onViewCreated and used by submitProfile to build the auth header. If no login data
     * is saved, the header text becomes "null null".
     */
    private var loginData: LoginData? = null
    override fun submitProfile(firstName:String,lastName:String,email:String) {
        // Hides the soft keyboard using the root view's window token. Nothing is hidden when the
        // view or the activity is already gone.
        val view = getView()
        view?.let {
            activity?.let { hostActivity ->
                (hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
        val progressBar = binding.progressBar
        progressBar.visibility = View.VISIBLE
        // The names are trimmed but the email is sent exactly as typed. For example, " Ann " is
        // sent as "Ann".
        val parts: HashMap<String, String> = hashMapOf(
            "first_name" to firstName.trim(),
            "last_name" to lastName.trim(),
            "email_address" to email
        )
        // The request result comes back through viewModel.profileResult, which onViewCreated
        // observes. AppUtils.authToken goes along as a separate third argument.
        viewModel.updateProfile(parts,"${loginData?.token_type} ${loginData?.access_token}",AppUtils.authToken)
    }

    /**
     * Called by the form through the contract. It hides the keyboard the same way submitProfile
     * does.
     */
    override fun hideKeyboard() {
        val view = getView()
        view?.let {
            activity?.let { hostActivity ->
                (hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }

    override fun onTitleBarAction(action: AMSTitleBar.LeftButton) {
        showWithLeftButton(action, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The saved profile may be null. Each form value below then falls back to an empty string,
        // so the form opens blank.
        val myProfile = APIData.getInstance().getUserProfileData(requireContext())
        loginData = APIData.getInstance().getLoginData(requireContext())
        val uiConfig = EditProfileUiModel()
        // The ui model carries this fragment as its contract, so actions from the Compose form
        // reach submitProfile and hideKeyboard.
        uiConfig.contract = this
        uiConfig.title = getString(R.string.profile)
        uiConfig.firstNameLabel = getString(R.string.fname_name)
        uiConfig.firstNameValue = myProfile?.user?.firstName ?: ""
        uiConfig.firstNameError = getString(R.string.first_name_empty_error)
        uiConfig.lastNameLabel = getString(R.string.lname_name)
        uiConfig.lastNameValue = myProfile?.user?.lastName ?: ""
        uiConfig.lastNameError = getString(R.string.last_name_empty_error)
        uiConfig.emailLabel = getString(R.string.email)
        uiConfig.emailValue = myProfile?.user?.email_address ?: ""
        uiConfig.saveLabel = getString(R.string.save)

        val editProfileView = binding.editProfileView
        val titleBar = editProfileView.titleBar
        titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        titleBar.setTitleBarStaticHeading(uiConfig.title)
        // The listener is given uiConfig, the same object the form receives, rather than the
        // fragment itself.
        titleBar.setTitleBarListener(TitleBarClickListener(uiConfig))
        // The form is only shown with a Wi-Fi or cellular connection, unless offline display is enabled
        var isConnected = false
        val context = editProfileView.context
        if (context != null) {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = manager.activeNetwork
            if (activeNetwork != null) {
                val capabilities = manager.getNetworkCapabilities(activeNetwork)
                if (capabilities != null
                    && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                    isConnected = true
                }
            }
        }
        // With no connection and offline display turned off, the compose view stays empty. The
        // result observer below is still registered in that case.
        if (isConnected || ColorUtils.isOfflineAllowed) {
            editProfileView.composeView.setContent {
                EditProfileContent(editProfileView, uiConfig)
            }
        }
        viewModel.profileResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    binding.progressBar.visibility = View.GONE
                    // This cast assumes the success value is ProfileData. The whole response is
                    // then saved as JSON, so later reads of the saved profile return the updated
                    // one.
                    val data = result.value as ProfileData
                    val message = data.message
                    if (message != null) {
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
                    APIData.getInstance().saveUserProfileData(requireContext(), Gson().toJson(data))
                    // The shared model is signalled before this fragment removes itself, so
                    // observers in the activity see the change after the form closes.
                    sharedViewModel.errorState.value = true
                    removeFragment(this@EditProfileFragment)
                }
                is ApiResult.Failure -> {
                    binding.progressBar.visibility = View.GONE
                    result.errorBody?.message?.let { message ->
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
                    // A 401 response closes the form and sets refreshState on the shared model.
                    // Any other failure only shows a toast and leaves the form open.
                    if (result.errorCode == 401) {
                        removeFragment(this@EditProfileFragment)
                        sharedViewModel.refreshState.value = true
                    } else {
                        result.errorBody?.message?.let { message ->
                            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                else -> {
                    // Any other result state only hides the progress bar.
                    binding.progressBar.visibility = View.GONE
                }
            }
        }


    }
    companion object {
        const val UNSET_CODE = 0
    }

}
