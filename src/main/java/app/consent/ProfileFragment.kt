/*
 * Shows the profile screen and reacts to account events. bindProfile reads the stored settings and
 * user profile from APIData and the login flag from shared preferences, then builds one
 * ProfileUiState that drives the title bar, the Compose content and the version label.
 * onViewCreated loads the settings, binds once and then observes the fragment's ProfileViewModel
 * and the activity-scoped UiStateViewModel, calling bindProfile again whenever profile, login,
 * loading or error state changes. The ProfileActions methods are reached through the state's
 * actions field; they push fragments or open an AccountSheetFragment whose dismiss callback wraps
 * the stored login token.
 */
package app.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.r
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.lorbevio.android.R
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import app.lorbevio.android.ui.activities.HomeActivity
import app.lorbevio.network.ApiClient
import app.lorbevio.network.ApiResult
import app.lorbevio.viewmodel.ProfileViewModel
import app.lorbevio.viewmodel.UiStateViewModel
import app.mlkit.LanguageUtils
import app.profile.DeleteCallback
import app.profile.LogoutCallback
import app.profile.ProfileActions
import app.profile.ProfileBinding
import app.profile.ProfileComposeContent
import app.profile.ProfileUiState
import app.profile.TitleBarListener
import app.profile.VersionNameCallback
import app.splash.repository.ApiRepository
import app.ui.dialog.AccountSheetFragment
import app.ui.dialog.DialogOptions
import settings.PrefsHelper
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson

/**
 * Implements ProfileActions itself, so the same instance is handed to the UI state as its actions
 * target.
 */
class ProfileFragment : BaseFragment<ProfileViewModel, ProfileBinding, ApiRepository>(), ProfileActions {

    /**
     * Null until onViewCreated loads it. Every check reads it null-safely, so a null value makes
     * comparisons like "!= 1" true.
     */
    private var settingsResponse: SettingsResponse? = null
    /**
     * Holds the English "settings" string until the translation callback replaces it.
     * openPostSettings forwards whichever value is current.
     */
    private var title: String? = null
    /**
     * Scoped to the host activity, so fragments on that activity share its success, loading,
     * error, login and refresh states.
     */
    private val profileViewModel: UiStateViewModel by activityViewModels()

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onTitleBarAction(buttonType: AMSTitleBar.LeftButton) {
        showWithLeftButton(buttonType, this)
    }

    /**
     * Rebuilds the entire state from stored data on each call, so it can be called repeatedly
     * after any change without tracking what changed.
     */
    fun bindProfile() {
        APIData.getInstance().let {
            val profileData = APIData.getUserProfileData(requireContext())
            val profileDataDetails = profileData?.user
            val bundle = arguments
            // Defaults to BACK. When opened with fromBottom=true, it becomes MENU if the side menu
            // is enabled and NONE otherwise. This cast assumes the host is HomeActivity.
            var leftButton = AMSTitleBar.LeftButton.BACK
            bundle?.let {
                if (it.getBoolean("fromBottom", false)) {
                    leftButton = if ((requireActivity() as HomeActivity).isSideMenuEnabled()) AMSTitleBar.LeftButton.MENU else AMSTitleBar.LeftButton.NONE
                }
            }
            // Uses the "postTitle" argument only when it is present and non-empty; an empty string
            // keeps the default title.
            var titleText = getString(R.string.profile_title_bar)
            arguments?.let { bundle ->
                if (bundle.containsKey("postTitle")) {
                    val postTitle = bundle.getString("postTitle")
                    if (!postTitle.isNullOrEmpty()) {
                        titleText = postTitle
                    }
                }
            }

            title = getString(R.string.settings)
            LanguageUtils.translateFromEnglish(getString(R.string.settings)) {
                title = it
            }
            val bookmarkingSetting = r.x(settingsResponse?.post_settings?.enableBookmarking)
            getBinding().apply {
                // Read fresh on every bind, with false when the key is absent, so clearing the
                // preference shows the guest layout on the next bind.
                val isLoggedIn = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getBoolean("isLoggedIn", false)
                // userName joins the first and last name with a space, so a missing profile gives
                // " ". isEmailRegistered needs a profile whose registerType is 0. Bookmarks show
                // only when logged in and bookmarking is enabled.
                ProfileUiState(
                    title = titleText,
                    leftButton = leftButton,
                    isLoggedIn = isLoggedIn,
                    guestLabel = getString(R.string.guest),
                    loginLabel = getString(R.string.login),
                    userName = "${profileDataDetails?.firstName.orEmpty()} ${profileDataDetails?.lastName.orEmpty()}",
                    userEmail = profileDataDetails?.email_address.orEmpty(),
                    rewardsLabel = getString(R.string.rewards),
                    rewardsPoints = "250 pts",
                    wishlistLabel = getString(R.string.wishlist),
                    ordersLabel = getString(R.string.orders),
                    addressLabel = getString(R.string.address),
                    changePasswordLabel = getString(R.string.title_change_password),
                    logoutLabel = getString(R.string.logout),
                    deleteAccountLabel = getString(R.string._deleteAccount),
                    settingsLabel = getString(R.string.settings),
                    chatLabel = getString(R.string.chat_with_us),
                    bookmarkLabel = getString(R.string.bookmark),
                    versionName = "Version 1.5.1",
                    actions = this@ProfileFragment,
                    showBookmarks = isLoggedIn && bookmarkingSetting,
                    loginSignupEnabled = !r.x(settingsResponse?.general1?.login_settings?.disable_login_signup_module),
                    isEmailRegistered = profileDataDetails != null && profileDataDetails.registerType == 0,
                    customerSupportEnabled = r.w(requireContext())
                ).let { state ->
                    profileView.apply {
                        titleBar.setTitleBarStaticHeading(state.title)
                        titleBar.setLeftButton(state.leftButton)
                        // The listener is built from this state, so each bind installs a fresh
                        // listener.
                        titleBar.setTitleBarListener(TitleBarListener(state))
                    }
                    // setContent replaces any earlier composition with one built from the new
                    // state.
                    profileView.composeView.setContent {
                        ProfileComposeContent(
                            profileView = profileView,
                            uiState = state
                        )
                    }
                    // Shows the English version text at once; VersionNameCallback may overwrite it
                    // once the translation arrives.
                    profileView.tvVersionName.text = state.versionName
                    LanguageUtils.translateFromEnglish(
                        state.versionName,
                        VersionNameCallback(profileView)
                    )
                }
            }
        }
    }

    /**
     * Lifecycle hooks required by BaseFragment, left empty here.
     */
    override fun onStopHook() {}
    override fun onEmptyAction() {}
    override fun onResumeHook() {}

    /**
     * Each navigation action pushes exactly the fragment named in its body through addFragment,
     * whatever the action's own name suggests.
     */
    override fun openHome() {
        addFragment(ChangePasswordFragment())
    }

    /**
     * Opens login unless the module is disabled with the value 1. A missing settings object or
     * flag also opens login. The shared dialog is dismissed first.
     */
    override fun checkLoginSetting() {
        if (settingsResponse?.general1?.login_settings?.disable_login_signup_module != 1) {
            profileViewModel.dismissDialog()
            addFragment(LoginFragment())
        }
    }

    // Callbacks for logout and delete
    override fun showDeleteDialog(callback: DeleteCallback) {
        APIData.getInstance()
        // The login token is captured when the dialog opens, not when it is confirmed, and is
        // handed to the dismiss callback.
        val tokenData = APIData.getLoginData(requireContext())
        val bottomSheet = AccountSheetFragment()
        val args = Bundle().apply {
            putString("bottom_sheet", "delete")
        }
        // Arguments are attached before show() so the sheet can read the "delete" mode; texts and
        // the callback are then set on the same instance.
        bottomSheet.arguments = args
        bottomSheet.show(requireActivity().supportFragmentManager, bottomSheet.tag)
        bottomSheet.texts = DialogOptions().apply {
            title = getString(R.string._deletetitle)
            message = getString(R.string._deletemessage)
            cancelText = getString(R.string.cancel)
            confirmText = getString(R.string.delete)
        }
        // Ties the sheet's dismissal to this fragment, the captured token and the caller's
        // DeleteCallback.
        bottomSheet.dismissCallback = AccessTokenLoginTask(this, tokenData, callback)
    }

    /**
     * Mirrors showDeleteDialog with "logout" mode and logout strings, but wraps the token in
     * AccessTokenSyncTask instead.
     */
    override fun showLogoutDialog(callback: LogoutCallback) {
        APIData.getInstance()
        val tokenData = APIData.getLoginData(requireContext())
        AccountSheetFragment().apply {
            arguments = Bundle().apply {
                putString("bottom_sheet", "logout")
            }
            show(this@ProfileFragment.requireActivity().supportFragmentManager, tag)
            texts = DialogOptions().apply {
                title = this@ProfileFragment.getString(R.string.logout_title)
                message = this@ProfileFragment.getString(R.string.want_to_logout)
                cancelText = this@ProfileFragment.getString(R.string.cancel)
                confirmText = this@ProfileFragment.getString(R.string.logout)
            }
            dismissCallback = AccessTokenSyncTask(this@ProfileFragment, tokenData, callback)
        }
    }

    // Implement other navigation actions
    override fun openPostSettings() {
        SettingsFragment().apply {
            // Passes the possibly translated title as the next screen's postTitle.
            arguments = Bundle().apply { putString("postTitle", title) }
            this@ProfileFragment.addFragment(this)
        }
    }

    override fun openAddresses() {
        addFragment(ChatWebViewFragment())    }

    override fun openWishlist() {
        addFragment(EditProfileFragment())
    }

    override fun openAccount() {
        addFragment(BookmarkFragment())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProfileBinding = ProfileBinding.inflate(inflater, container, false)

    /**
     * Gives BaseFragment a repository built on a newly created API service.
     */
    override fun createRepository() = ApiRepository(ApiClient.createApiService())

    /**
     * BaseFragment uses this class to create the fragment-scoped ProfileViewModel.
     */
    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before bindProfile, which reads settingsResponse for bookmark and login flags.
        settingsResponse = APIData.getInstance().getSettings(requireContext())
        bindProfile()

        (getViewModel() as ProfileViewModel).logoutResult.observe(viewLifecycleOwner, Observer { result ->
            if (result is ApiResult.Success<*>) {
                // On a successful logout, true is published to the shared successState and then
                // replaced by null. Observers active at that moment see true; later observers
                // receive null instead of a stale success.
                getBinding().progressBar.visibility = View.GONE
                // Signal success on the activity-scoped view model
                profileViewModel.successState.value = true
                // Reset the value
                profileViewModel.successState.value = null
                // After logout, login opens unless guest browsing is 1. A null setting also opens
                // login.
                if (settingsResponse?.general1?.login_settings?.guest_browsing_allowed_bool != 1) {
                    addFragment(LoginFragment())
                }
            }
        })

        (getViewModel() as ProfileViewModel).logoutAllResult.observe(viewLifecycleOwner, Observer { result ->
            if (result is ApiResult.Success<*>) {
                // Logout-all reports success the same way but never navigates.
                getBinding().progressBar.visibility = View.GONE
                // Reflect success also in the shared profileViewModel
                profileViewModel.successState.value = true
                // Reset the value
                profileViewModel.successState.value = null
            }
        })

        (getViewModel() as ProfileViewModel).updateProfileResult.observe(
            viewLifecycleOwner,
            Observer { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // The returned user is saved as JSON before rebinding, because bindProfile
                        // reads the profile only from storage. A null user leaves the screen
                        // unchanged.
                        result.value.user?.let {
                            APIData.getInstance()
                            APIData.saveUserProfileData(requireContext(), Gson().toJson(it))
                            bindProfile()
                        }
                    }
                    else -> {}
                }
            }
        )

        // Error and loading changes both trigger a full rebind, whatever value they carry.
        profileViewModel.errorState.observe(viewLifecycleOwner, Observer {
            bindProfile()
        })
        profileViewModel.loadingState.observe(viewLifecycleOwner, Observer {
            bindProfile()
        })
        // A login opened from the Login row sets isLoggedIn here: the signed-in user is bound.
        profileViewModel.isLoggedIn.observe(viewLifecycleOwner, Observer {
            bindProfile()
        })

        profileViewModel.refreshState.observe(viewLifecycleOwner, Observer {
            // Clears the stored login flag, token and profile. Then login opens unless guest
            // browsing is 1; otherwise the screen rebinds as a guest.
            PrefsHelper.removePref(requireContext(), "isLoggedIn")
            PrefsHelper.removePref(requireContext(), "login_data")
            PrefsHelper.removePref(requireContext(), "user_profile_data")
            if (settingsResponse?.general1?.login_settings?.guest_browsing_allowed_bool != 1) {
                addFragment(LoginFragment())
            }
            else {
                bindProfile()
            }
        })
    }
}
