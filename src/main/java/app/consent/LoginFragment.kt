/*
 * Shows the sign-in screen and runs its login flows. onCreate loads settings from the APIData
 * singleton, and onViewCreated turns them into a LoginFormState (background URL, layout position,
 * icon shape, which login and guest options appear, colours) that is handed to the login view,
 * which calls back into the LoginCallbacks methods here. Those callbacks hide the keyboard, show
 * the progress bar and pass email, Google, verification or registration requests to AuthViewModel
 * with the AppUtils auth token. Results return through LiveData observers registered in
 * onViewCreated. When hosted in HomeActivity, the lifecycle hooks hide and later restore its
 * bottom bar and chat.
 */
package app.consent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.createViewModelLazy
import app.lorbevio.android.MainActivity
import app.lorbevio.android.R
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.models.login.LoginData
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import app.lorbevio.android.ui.activities.HomeActivity
import app.base.BaseFragment
import app.base.BaseRepository
import app.lorbevio.android.databinding.LoginBinding
import app.mlkit.LanguageUtils
import logging.AppLogger
import loginform.LoginCallbacks
import loginform.LoginFormState
import app.lorbevio.network.ApiClient
import app.lorbevio.network.ApiService
import app.lorbevio.network.AppUtils
import app.splash.repository.LoginRepository
import settings.AppConfig
import settings.ColorUtils
import startup.AppInitializer
import app.lorbevio.viewmodel.AuthViewModel
import app.lorbevio.viewmodel.UiStateViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.gson.Gson

/**
 * Uses AuthViewModel with LoginBinding, and also reads an activity-scoped UiStateViewModel for
 * guest navigation and success state.
 */
class LoginFragment : BaseFragment<AuthViewModel, LoginBinding, BaseRepository>(), LoginCallbacks {

    /**
     * Filled once in onCreate. Every read uses safe calls, so null settings fall back to defaults:
     * layout position 2, circle icon shape, email login shown, social options hidden.
     */
    var settings: SettingsResponse? = null

    /**
     * Chooses how onGuestBrowse leaves this screen: a fresh HomeActivity task when true, or
     * in-place navigation when false. It starts true and is overwritten by each dialogVisible
     * emission.
     */
    var openHomeDirectly = true


    companion object {
        const val DEFAULT_STATE = 0
        /**
         * Matched in onActivityResult to pick out the Google sign-in result.
         */
        private const val REQUEST_SIGN_IN_CLIENT = 102
        /**
         * Values sent under the login_type key: 0 for email and password, 1 for Google.
         */
        private const val NOT_LOGIN = 0
        private const val SOCIAL_LOGIN = 1
        /**
         * Keys of the request map passed to performLogin.
         */
        private const val EMAIL_ADDRESS = "email_address"
        private const val PASSWORD = "password"
        private const val ACCESS_TOKEN = "social_access_token"
        private const val SOCIAL_ID = "google_social_id"
        private const val NORMAL_LOGIN_TYPE = "login_type"

        @JvmStatic
        fun onLoginSucceeded(f: LoginFragment, data: LoginData) {
            f.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .edit().apply { putBoolean("isLoggedIn", true); apply() }

            // Makes sure the APIData singleton exists before the login is persisted.
            if (APIData.getInstance() == null) APIData.setInstance(APIData())
            if (APIData.getInstance() == null) AppInitializer.initialize()

            // LoginData is stored as JSON under login_data. This is a separate asynchronous
            // apply() from the isLoggedIn write.
            val json = Gson().toJson(data)
            f.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .edit().apply { putString("login_data", json); apply() }

            // The authorization header is token_type, a space, then access_token. For example,
            // "Bearer" and "abc" give "Bearer abc".
            f.getViewModel().fetchLoginUserProfile(
                "${data.token_type} ${data.access_token}",
                AppUtils.getInstance().authToken
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginBinding {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        return LoginBinding.inflate(inflater, container, false)
    }


    /**
     * Each call builds a new LoginRepository around a newly created ApiService.
     */
    override fun createRepository(): BaseRepository =
        LoginRepository(ApiClient.createApiService(ApiService::class.java))

    override fun getViewModelClass(): Class<AuthViewModel> =
        AuthViewModel::class.java


    /**
     * Scoped to the activity's ViewModelStore, so the same UiStateViewModel instance is seen by
     * anything else in that activity that uses the store.
     */
    private val viewModelDelegate: UiStateViewModel by createViewModelLazy(
        UiStateViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )


    fun getViewModel2(): UiStateViewModel = viewModelDelegate

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_SIGN_IN_CLIENT -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // getResult throws ApiException when sign-in failed. The progress bar is
                    // therefore shown only for a returned account.
                    val account = task.getResult(ApiException::class.java)
                    binding.progressBar.visibility = View.VISIBLE
                    // A Google login sends an empty password, login_type 1 and the ID token. Null
                    // email, token or id become empty strings.
                    getViewModel().performLogin(hashMapOf<String, Any>().apply {
                        put(EMAIL_ADDRESS, account.email ?: "")
                        put(PASSWORD, "")
                        put(NORMAL_LOGIN_TYPE, SOCIAL_LOGIN)
                        put(ACCESS_TOKEN, account.idToken ?: "")
                        put(SOCIAL_ID, account.id ?: "")
                    }, AppUtils.getInstance().authToken)

                } catch (e: ApiException) {
                    // On failure only the status code is logged, and the screen stays as it was.
                    e.printStackTrace()
                    AppLogger.log("Google Sign in Failure", "signInResult:failed code=" + e.statusCode)
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the singleton if it is absent so getSettings has an instance. The elvis on the
        // next line covers a null return anyway.
        if (APIData.getInstance() == null) {
            APIData.setInstance(APIData())
        }
        val apiInstance = APIData.getInstance() ?: APIData()


        // Read here, before the view exists, so that onViewCreated and the lifecycle hooks can
        // rely on it.
        settings = apiInstance.getSettings(requireContext())

        // Registered with this fragment as lifecycle owner, so the dispatcher uses it only while
        // the fragment is started and drops it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {

                override fun handleOnBackPressed() {
                    try {
                        // True only when the value equals 1. A null anywhere in the chain gives
                        // false.
                        val isGuestModeEnabled = settings
                            ?.general1
                            ?.login_settings
                            ?.guest_browsing_allowed_bool == 1

                        // In HomeActivity with guest mode, back navigates through
                        // navigateToFragment. In every other case finishAffinity closes this
                        // activity and the ones below it in the task. Exceptions are printed and
                        // swallowed.
                        if (requireActivity() is HomeActivity && isGuestModeEnabled) {
                            (requireActivity() as HomeActivity).navigateToFragment(this@LoginFragment)
                        } else {
                            requireActivity().finishAffinity()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )

    }

    override fun onResume() {
        super.onResume()
        // The same check runs in onStart, so the bar and chat stay hidden after both start and
        // resume.
        if (requireActivity() is HomeActivity)  {
            val isGuestModeEnabled = settings?.general1?.login_settings?.guest_browsing_allowed_bool == 1
            if (isGuestModeEnabled) {
                (activity as HomeActivity).hideBottomBar()
                (activity as HomeActivity).setChatVisibility(View.GONE)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (requireActivity() is HomeActivity) {
            val isGuestModeEnabled = settings?.general1?.login_settings?.guest_browsing_allowed_bool == 1
            if (isGuestModeEnabled) {
                (activity as HomeActivity).hideBottomBar()
                (activity as HomeActivity).setChatVisibility(View.GONE)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Restores the bottom bar and chat whether or not guest mode hid them, undoing onStart and
        // onResume.
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).updateBottomBarVisibility()
            (activity as HomeActivity).setChatVisibility(View.VISIBLE)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(requireActivity() is MainActivity) (activity as MainActivity).checkNetworkAndHideViews()

        // Observe the openHomeDirectly value from ViewModel
        getViewModel2().dialogVisible.observe(viewLifecycleOwner) { shouldOpenHome ->
            openHomeDirectly = shouldOpenHome
        }

        // Background image URL setup
        var url = ""
        // With no settings, url stays empty.
        if (settings != null) {
            val baseUrl = settings?.aws_url + "/" + settings?.user_id + "/" + settings?.app_id + "/" +
                    settings?.aws_directory?.login_screen?.background
            // A trailing slash is added only when missing before the image name. For example,
            // "a/u/p/bg" becomes "a/u/p/bg/img.png".
            url = (if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl) +
                    settings?.appearance?.login_module?.login_screen_bg_image
            AppLogger.log("Base Library", "Url for loading image is -------$url")

        }

        // Determine layout position
        val layoutPosition = when (settings?.appearance?.login_module?.login_screen_layout) {
            "bottom", "down" -> 3
            "up" -> 1
            else -> 2
        }

        // An unknown or null shape maps to 1, the same as "circle".
        val socialMediaShape = when (settings?.appearance?.login_module?.login_screen_social_icons_shape) {
            "circle" -> 1
            "square" -> 2
            "oval" -> 3
            "rectangle" -> 4
            else -> 1
        }
        val isStack = androidx.activity.r.x(settings?.appearance?.login_module?.login_screen_social_icons_stack_status)

        // Determine visibility of login options
        var showSocialGoogle = false
        var showSocialFb = false
        var showAuthOptions = false
        var showLoginViaEmail = true

        // When login_settings is null, the defaults above stand: social off, email shown, auth
        // options hidden.
        settings?.general1?.login_settings?.let { loginSettings ->
            showSocialGoogle = androidx.activity.r.x(loginSettings.social_login_google_allowed_bool)
            showSocialFb = androidx.activity.r.x(loginSettings.social_login_fb_allowed_bool)

            // Show email login options
            showLoginViaEmail = settings?.appearance?.login_module?.login_screen_layout.isNullOrEmpty() ||
                    androidx.activity.r.x(loginSettings.enable_login_with_email)
            // True when either social flag is non-zero. For example, google 0 and fb 2 give true.
            showAuthOptions = loginSettings.social_login_fb_allowed_bool != 0 ||
                    loginSettings.social_login_google_allowed_bool != 0
        }

        val title = getString(R.string.network_offline)

        // The English text is the starting value. The callback replaces the local variable, but
        // the form state copies it only once when filled. A translation that arrives later
        // therefore never reaches the form.
        var offlineMessage = getString(R.string.network_offline)
        LanguageUtils.translateFromEnglish(title) {
                translated -> offlineMessage = translated
        }


// Check network availability
        val isGuestModeAllowed = if (AppConfig.isNetworkAvailable(requireContext())) {
            // Show guest option if setting is explicitly 1 or null
            settings?.general1?.login_settings?.guest_browsing_allowed_bool?.let {
                androidx.activity.r.x(it)
            } ?: true
        } else {
            // If offline, show guest option only when offline mode is enabled
            androidx.activity.r.x(settings?.general1?.enable_offline_mode) &&
                    (settings?.general1?.login_settings?.guest_browsing_allowed_bool?.let {
                        androidx.activity.r.x(it)
                    } ?: true)
        }

        // The listener is set before the state, so every form action is routed to this fragment's
        // LoginCallbacks methods.
        binding.amsLoginView.setListener(this)

// Setup Compose view
        val loginFormState = LoginFormState().apply {
            this.backgroundUrl = url
            this.andText = getString(R.string.and)
            this.continueText = getString(R.string.continu)
            this.emailLabel = getString(R.string.email)
            this.forgotPasswordText = getString(R.string._forgot_password)
            this.fbLoginEnabled = showSocialFb
            this.googleLoginEnabled = showSocialGoogle
            this.emailLoginEnabled = showLoginViaEmail
            // The combined options row needs both a social option and email login.
            this.loginOptionsEnabled = showAuthOptions && showLoginViaEmail
            this.socialLoginEnabled = showAuthOptions
            this.showSignUpLink = false
            this.showSecondaryOption = false
            this.passwordLabel = getString(R.string.password)
            this.passwordHint = getString(R.string.password)
            this.privacyText = getString(R.string.privacy)
            this.showGuestBrowse = isGuestModeAllowed
            this.socialIconShape = socialMediaShape
            this.socialIconsStacked = isStack
            this.termsText = getString(R.string.terms_condition)
            this.byCreatingText = getString(R.string.byCreating)
            this.emailEmptyError = getString(R.string.email_empty)
            this.invalidEmailError = getString(R.string._valid_email)
            this.emptyPasswordError = getString(R.string.empty_password)
            this.passwordLabel = getString(R.string.new_password)
            this.passwordHint = getString(R.string.password)
            this.offlineMessage = offlineMessage
            // Must be set before passwordLengthError, which formats this value into its message.
            // For example, 8 fills the placeholder in password_eight_character.
            this.minPasswordLength = 8
            this.passwordLengthError =
                resources.getString(R.string.password_eight_character, minPasswordLength)
            this.layoutPosition = layoutPosition
        }

        val loginModule = settings?.appearance?.login_module
        // With no button colour data, the button falls back to a parsed opaque black.
        loginFormState.buttonColor = loginModule?.login_screen_button_color_object?.app_data?.let { appData ->
            ColorUtils.toColorGradient(appData)
        } ?: ColorUtils.parseColor("#000000", "1")
        // Only the first gradient stop is used for text. When the takeIf check rejects the stops,
        // let yields null and the elvis fallback colour applies.
        loginFormState.buttonTextColor = loginModule?.login_screen_button_text_color_object?.app_data?.let { appData ->
            ColorUtils.toColorGradient(appData).stops.takeIf { androidx.activity.r.v(it) }?.get(0)
        } ?: ColorUtils.parseColor("#FFFFFF", "1").stops?.get(0)
        loginFormState.primaryTextColor = loginModule?.login_screen_primary_text_color_object?.app_data?.let { appData ->
            ColorUtils.toColorGradient(appData).stops.takeIf { androidx.activity.r.v(it) }?.first()
        } ?: ColorUtils.parseColor("#000000", "1F").stops?.get(0)
        loginFormState.secondaryTextColor = loginModule?.login_screen_secondary_text_color_object?.app_data?.let { appData ->
            ColorUtils.toColorGradient(appData).stops.takeIf { androidx.activity.r.v(it) }?.first()
        } ?: ColorUtils.parseColor("#A1A1A1", "1F").stops?.get(0)
        loginModule?.login_screen_button_color_object?.app_data?.let { appData ->
            ColorUtils.toColorGradient(appData).stops.takeIf { androidx.activity.r.v(it) }?.first()
        } ?: ColorUtils.parseColor("#A1A1A1", "1").stops?.first()

        // The state must be assigned before updateView so the view is built from the complete
        // form.
        binding.amsLoginView.formState = loginFormState
        binding.amsLoginView.updateView()

        androidx.activity.r.x(settings?.general1?.login_settings?.social_login_google_allowed_bool)


        // Observe ViewModel events
        val authViewModel = getViewModel()

        // All observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // and are added again on the next onViewCreated.
        authViewModel.verifyUserResult.observe(
            viewLifecycleOwner, LoginResultObserver(this)
        )

        authViewModel.otpLoginResult.observe(
            viewLifecycleOwner, LoginDataObserver(this)
        )

        authViewModel.loginResult.observe(
            viewLifecycleOwner, LoginResultObserver2(this)
        )

        authViewModel.profileResult.observe(
            viewLifecycleOwner, AuthResultObserver(this)
        )

        getViewModel2().successState.observe(
            viewLifecycleOwner, BooleanResultObserver(this)
        )
    }


    /**
     * The keyboard is hidden only when both the view and the activity are present. Email login
     * sends login_type 0 with an empty social token and id.
     */
    override fun onEmailLogin(email: String, password: String) {
        view?.let { view ->
            activity?.let { activity ->
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        binding.progressBar.visibility = View.VISIBLE
        getViewModel().performLogin(
            hashMapOf(
                EMAIL_ADDRESS to email, PASSWORD to password,
                "login_type" to NOT_LOGIN, "social_access_token" to "", "social_id" to ""
            ), authToken = AppUtils.getInstance().authToken
        )
    }

    override fun onForgotPassword(email: String) {
        view?.let { view ->
            activity?.let { activity ->
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)
            }
        }


        // The email is passed under "email_address", the same key as EMAIL_ADDRESS.
        val forgotPasswordFragment = ForgotPasswordFragment()
        val bundle = Bundle()
        bundle.putString("email_address", email)
        forgotPasswordFragment.arguments = bundle
        if(requireActivity() is HomeActivity) {
            addFragment(forgotPasswordFragment)
        } else {
            addFragment(forgotPasswordFragment)
        }

    }

    /**
     * Starts user verification, and its result comes back through verifyUserResult.
     */
    override fun onEmailSubmitted(email: String) {
        view?.let { view ->
            activity?.let { activity ->
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        binding.progressBar.visibility = View.VISIBLE
        getViewModel().verifyUser(email, AppUtils.getInstance().authToken)
    }

    override fun onRegister(email: String, password: String) {
        view?.let { view ->
            activity?.let { activity ->
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        binding.progressBar.visibility = View.VISIBLE
        // Registration uses the same auth token as every other request here.
        getViewModel().registerUser(email, password, AppUtils.getInstance().authToken)
    }

    override fun onGuestBrowse() {
        view?.let { view ->
            activity?.let { activity ->
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        // CLEAR_TASK with NEW_TASK starts HomeActivity as a new task and removes the current one.
        // The else branch casts the host to HomeActivity, so it requires that host.
        if (openHomeDirectly) {
            val fragmentActivity = requireActivity()
            val intent = Intent(fragmentActivity, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            fragmentActivity.startActivity(intent)
        } else {
            (requireActivity() as HomeActivity).navigateToFragment(this)
        }
    }

    /**
     * Does nothing here, because system back is handled by the dispatcher callback added in
     * onCreate.
     */
    override fun onBack() {}

    override fun openSignUpScreen() {
        val termsWebViewFragment = TermsWebViewFragment()

        val bundle = Bundle()
        // The terms URL comes from settings. With null settings, the "url" argument is null.
        bundle.putString("url", settings?.general1?.website_terms_conditions_page_url)
        termsWebViewFragment.arguments = bundle

        if(requireActivity() is HomeActivity) {
            addFragment(termsWebViewFragment)
        }
        else{
            addFragment(termsWebViewFragment)
        }
    }

}
