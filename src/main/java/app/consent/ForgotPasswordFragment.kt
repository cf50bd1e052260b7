/*
 * Shows the forgot-password screen, styles it from cached app settings, and sends the entered
 * email to the auth view model. In onViewCreated, every text and colour is gathered into one
 * ForgotPasswordScreenState, which is handed to the compose view, and the fragment registers
 * itself as that view's listener. When the view calls submitEmail, the keyboard is hidden, a
 * progress bar is shown and the request starts. An observer on forgotPasswordResult hides the
 * progress bar, passes the server or error message to a translation call, and on success leaves
 * the screen. Back presses, navigateBack and success all leave the same way: openFragment when the
 * host is HomeActivity, otherwise the back stack or back dispatcher.
 */
package app.consent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import app.base.BaseFragment
import app.lorbevio.android.R
import app.lorbevio.android.databinding.FragmentForgotPasswordBinding
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import app.lorbevio.android.ui.activities.HomeActivity
import app.lorbevio.network.ApiResult
import app.lorbevio.network.ApiService
import app.lorbevio.network.AppUtils
import app.lorbevio.viewmodel.AuthViewModel
import app.forgotpassword.ForgotPasswordEventListener
import app.forgotpassword.ForgotPasswordScreenState
import app.mlkit.LanguageUtils
import app.splash.repository.LoginRepository
import settings.ColorUtils

class ForgotPasswordFragment : BaseFragment<AuthViewModel, FragmentForgotPasswordBinding, LoginRepository>(),
    ForgotPasswordEventListener {

    /**
     * Loaded from APIData in onViewCreated and may stay null, so every read below is null-safe and
     * falls back to fixed defaults.
     */
    private var settings: SettingsResponse? = null

    override fun navigateBack() {
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).openFragment(this)
        } else {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun submitEmail(email: String) {
        // The keyboard is hidden only when both the view and the activity are still attached; the
        // request is sent either way.
        view?.let { currentView ->
            activity?.let {
                val inputMethodManager =
                    it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(currentView.windowToken, 0)
            }
        }
        // The progress bar stays visible until the forgotPasswordResult observer gets a non-null
        // result.
        binding.progressBar.visibility = View.VISIBLE
        viewModel.loginForgotPassword(email, AppUtils.authToken)
    }

    /**
     * This override, createRepository and getViewModelClass are the overrides the generic
     * BaseFragment requires for its binding, repository and view model types.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentForgotPasswordBinding.inflate(inflater, container, false)

    override fun createRepository(): LoginRepository {
        // The result of createApiService is cast to ApiService, so any other type throws
        // ClassCastException here.
        val apiService = helper.createApiService() as ApiService
        return LoginRepository(apiService)
    }

    override fun getViewModelClass() = AuthViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appCompatActivity = activity
        if (appCompatActivity != null) {
            val onBackPressedDispatcher = appCompatActivity.onBackPressedDispatcher
            if (onBackPressedDispatcher != null) {
                // Because the fragment is the lifecycle owner, the dispatcher enables this
                // callback only while the fragment is started and removes it when the fragment is
                // destroyed.
                onBackPressedDispatcher.addCallback(this, object :
                    OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // requireActivity throws IllegalStateException if the fragment is
                        // detached, and the catch keeps that from crashing the back press.
                        try {
                            if (requireActivity() is HomeActivity) {
                                (requireActivity() as HomeActivity).openFragment(this@ForgotPasswordFragment)
                            } else {
                                requireActivity().supportFragmentManager.popBackStack()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        settings = APIData.getInstance().getSettings(requireContext())
        binding.amsForgotPassword.setListener(this)

        // The background image URL joins the settings fields with slashes. For example, aws_url
        // "base", user_id 5, app_id 7, customCms "cms" and image "bg.png" give
        // "base/5/7/cms/bg.png". Without settings, the URL is an empty string.
        val aws_url = if (settings != null) {
            (
                    settings?.aws_url +
                            "/" +
                            settings?.user_id +
                            "/" +
                            settings?.app_id +
                            "/" +
                            settings?.aws_directory?.customCms?.customCms + "/"
                    ) + settings?.appearance?.login_module?.login_screen_bg_image
        } else {
            ""
        }

        // Get the layout setting, default to "center"
        val loginScreenLayout =
            if (settings?.appearance?.login_module?.login_screen_layout != null) {
                settings?.appearance?.login_module?.login_screen_layout
            } else {
                "center"
            }

        when (loginScreenLayout) {
            "up" -> {
            }

            "down" -> {
            }

            "center" -> {
            }

            "bottom" -> {
            }

            else -> {
            }
        }

        val ams_forgot_password_compose = binding.amsForgotPassword
        var state = ForgotPasswordScreenState()
        //Email
        state.email = getString(R.string.email)
        state.forgotPassword = getString(R.string._forgot_password)
        state.resetPassInfo = getString(R.string.resetPassInfo)
        state.continu = getString(R.string.continu)
        //Background image
        state.aws_url = aws_url
        //Empty Error
        state.emptyError = getString(R.string.email_empty)
        //Invalid Error
        state.inValidError = getString(R.string._valid_email)
        //Layout_type
        state.layoutType = if (settings?.appearance?.login_module?.login_screen_layout != null) {
            settings?.appearance?.login_module?.login_screen_layout
        } else {
            "center"
        }

        //BUTTON BACKGROUND COLOR
        if (settings?.appearance?.login_module?.login_screen_button_color_object?.app_data != null) {
            // The full colour list goes into buttonBackgroundColor. buttonColor below reads the
            // same button colour object but keeps only its first colour.
            settings?.appearance?.login_module?.login_screen_button_color_object?.app_data?.let {
                state.buttonBackgroundColor = ColorUtils.appDataToColorsList(it)
            }
        } else {
            state.buttonBackgroundColor = ColorUtils.colorToColorsList("#000000", "1")
        }

        //PRIMARY TITLE
        if (settings?.appearance?.login_module?.login_screen_primary_text_color_object?.app_data != null) {
            settings?.appearance?.login_module?.login_screen_primary_text_color_object?.app_data?.let {
                // Only the first colour is used. If app_data yields a null or empty list, the
                // black default is used, the same as when app_data is missing.
                val colorsList = ColorUtils.appDataToColorsList(it).colors
                state.primaryTextColor = if (!colorsList.isNullOrEmpty()) {
                    colorsList.first()
                } else {
                    ColorUtils.colorToColorsList("#000000", "1F").colors?.get(0)
                }
            }
        } else {
            state.primaryTextColor = ColorUtils.colorToColorsList("#000000", "1F").colors?.get(0)
        }

        //SECONDARY TITLE
        if (settings?.appearance?.login_module?.login_screen_secondary_text_color_object?.app_data != null) {
            settings?.appearance?.login_module?.login_screen_secondary_text_color_object?.app_data?.let {
                // The secondary text works the same way as the primary title, with "#A1A1A1" as
                // its default in both fallback cases.
                val colorsList = ColorUtils.appDataToColorsList(it).colors
                state.secondaryTextColor = if (!colorsList.isNullOrEmpty()) {
                    colorsList.first()
                } else {
                    ColorUtils.colorToColorsList("#A1A1A1", "1F").colors?.get(0)
                }
            }
        } else {
            state.secondaryTextColor = ColorUtils.colorToColorsList("#A1A1A1", "1F").colors?.get(0)
        }

        //BUTTON COLOR
        if (settings?.appearance?.login_module?.login_screen_button_color_object?.app_data != null) {
            settings?.appearance?.login_module?.login_screen_button_color_object?.app_data?.let {
                val colorsList = ColorUtils.appDataToColorsList(it).colors
                state.buttonColor = if (!colorsList.isNullOrEmpty()) {
                    colorsList.first()
                } else {
                    ColorUtils.colorToColorsList("#A1A1A1", "1").colors?.first()
                }
            }
        } else {
            state.buttonColor = ColorUtils.colorToColorsList("#A1A1A1", "1").colors?.first()
        }

        //BUTTON TEXT COLOR
        if (settings?.appearance?.login_module?.login_screen_button_text_color_object?.app_data != null) {
            settings?.appearance?.login_module?.login_screen_button_text_color_object?.app_data?.let {
                val colorsList = ColorUtils.appDataToColorsList(it).colors
                // The button text defaults to "#FFFFFF" both when app_data is missing and when its
                // list is empty.
                state.textColor = if (!colorsList.isNullOrEmpty()) {
                    colorsList[0]
                } else {
                    ColorUtils.colorToColorsList("#FFFFFF", "1").colors?.get(0)
                }
            }
        } else {
            state.textColor = ColorUtils.colorToColorsList("#FFFFFF", "1").colors?.get(0)
        }
        // Set the state to the ComposeView
        ams_forgot_password_compose.setState(state)
        // The email passed in the "email_address" argument, if any, pre-fills the field. When the
        // argument is missing, null is passed.
        ams_forgot_password_compose.setEmail(arguments?.getString("email_address"))

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. A
        // null result is ignored. Any other result hides the progress bar, including types that
        // are neither Success nor Failure.
        viewModel.forgotPasswordResult.observe(viewLifecycleOwner) { result ->
            result?.let {
                binding.progressBar.visibility = View.GONE
                when (it) {
                    is ApiResult.Success -> {
                        // The success message is passed to translateFromEnglish together with a
                        // ShowTranslationToast2 callback for this fragment.
                        LanguageUtils
                            .translateFromEnglish(
                                it.value.message,
                                ShowTranslationToast2(this)
                            )
                        if (requireActivity() is HomeActivity) {
                            (requireActivity() as HomeActivity).openFragment(this)
                        } else {
                            // Goes through the back dispatcher instead of popping directly, so the
                            // callback registered in onCreate handles it if it is the topmost
                            // enabled one.
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                    }

                    is ApiResult.Failure -> {
                        // A null errorBody turns into the text "null" through toString before
                        // translation. On failure, the user stays on the screen.
                        LanguageUtils
                            .translateFromEnglish(
                                it.errorBody?.message.toString(),
                                ShowTranslationToastAlt(this)
                            )
                    }

                    else -> {}
                }
            }
        }
    }
}
