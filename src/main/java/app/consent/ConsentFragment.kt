/*
 * Shows a consent screen built from cached settings read through the shared APIData instance, then
 * routes the user once they answer. onViewCreated attaches this fragment as the view's
 * ConsentListener, stores the settings in settingsResponse and picks either the configured form or
 * a default one. onConsentAccepted saves a consent flag in the "CMS_SHARED_PREFERENCES" file, then
 * either adds a LoginFragment or restarts into HomeActivity, based on the login rules in
 * settingsResponse. Declining and pressing back both call finishAffinity. If settingsResponse is
 * still null at acceptance, every login check is false and HomeActivity opens.
 */
package app.consent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.edit
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.base.BaseRepository
import app.consentview.ConsentFormData
import app.consentview.ConsentListener
import app.lorbevio.android.MainActivity
import app.lorbevio.android.databinding.FragmentConsentBinding
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import app.lorbevio.android.ui.activities.HomeActivity
import app.splash.repository.SplashRepository
import app.lorbevio.viewmodel.SplashViewModel

/**
 * The binding is typed as the general ViewBinding, so every use casts it to
 * FragmentConsentBinding.
 */
class ConsentFragment : BaseFragment<SplashViewModel, ViewBinding, BaseRepository>(), ConsentListener {
    /**
     * Set only in onViewCreated and read only by onConsentAccepted; it stays null if getSettings
     * returns null.
     */
    var settingsResponse: SettingsResponse? = null
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentConsentBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): BaseRepository {
        return SplashRepository(helper.getClient(), null, null)
    }

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun onConsentAccepted() {
        // Remember that the user has given consent
        requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit { putString("consentData", "1") }

        // Login handling only applies when the login module is not disabled
        val isLoginDisabled = settingsResponse?.general1?.login_settings?.disable_login_signup_module == 1

        // A disable_login_signup_module of exactly 1 skips straight to HomeActivity; any other
        // value, or missing settings, goes on to the logged-in check.
        if (!isLoginDisabled) {
            // Check if user is already logged in
            val sharedPrefs = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            // A missing isLoggedIn key counts as not logged in.
            val isLoggedIn = sharedPrefs.getBoolean("isLoggedIn", false)
            
            // If the user is not logged in, the login screen may be required
            if (!isLoggedIn) {
                // Both tests compare with exact numbers, so null settings make them false and the
                // user goes home; for example, is_login_first_screen 0 with
                // guest_browsing_allowed_bool 1 also goes home, while either 1 or 0 respectively
                // shows login.
                val isLoginFirstScreen = settingsResponse?.general1?.login_settings?.is_login_first_screen == 1
                val isGuestBrowsingDisabled = settingsResponse?.general1?.login_settings?.guest_browsing_allowed_bool == 0
                
                // Only show login screen if it's set as first screen or guest browsing is disabled
                if (isLoginFirstScreen || isGuestBrowsingDisabled) {
                    // The return runs even when the fragment is detached, so this branch never
                    // starts HomeActivity.
                    if (isAdded) {
                        addFragment(LoginFragment())
                    }
                    return
                }
            }
        }

        val hostActivity = requireActivity()
        // CLEAR_TASK with NEW_TASK empties the current task before HomeActivity starts, so back
        // from home cannot come back to this screen.
        hostActivity.startActivity(Intent(hostActivity, HomeActivity::class.java).also { mainIntent ->
            mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        })
        requireActivity().finish()
    }

    override fun onConsentDeclined() {
        // Declining closes this activity and those below it with the same affinity, so the app
        // exits instead of moving on.
        requireActivity().finishAffinity()
    }

    private fun showDefaultConsentForm() {
        val data = ConsentFormData()

        // Creates the shared APIData instance if none exists; the elvis on the next line only
        // builds a separate instance if the field still reads null.
        if (APIData.instance == null) {
            APIData.instance = APIData()
        }
        val consentData =
            (APIData.instance ?: APIData()).getSettings(requireContext())
        val splashScreen = consentData?.billing?.subscription_add_ons?.consent_form_feature
        // Nothing is passed to the view when the settings or consent_form_feature are absent.
        if (consentData != null && splashScreen != null) {
            val screenData = splashScreen.data
            val formDescription = screenData?.form_description
            val formTitle = screenData?.form_title
            // A default form whose button color object, its color list or hex is absent falls
            // back to black. A present but empty list throws from get(0) instead.
            val backgroundColor = screenData?.buttonBgColourObject?.app_data?.colors?.get(0)?.hex
            data.buttonBackgroundColor = backgroundColor ?: "#000000"
            val bgImage = screenData?.bgImage ?: ""
            if (bgImage.isNotEmpty()) {
                // The path joins aws_url, user_id and app_id with slashes, then appends the
                // background folder and image name with no slash between them; base, 5, 9, "bg/"
                // and "a.png" give "base/5/9/bg/a.png".
                data.backgroundImageUrl = consentData.aws_url + "/" + consentData.user_id + "/" + consentData.app_id + "/" + consentData.aws_directory?.consent_screen?.background + bgImage
            }
            // The default form uses a fixed layout, English labels and black text at full alpha.
            // Button text color and alpha are not set here and keep whatever ConsentFormData
            // starts with.
            data.apply {
                layout = "center"
                heading = formTitle ?: ""
                description = formDescription ?: ""
                acceptButtonText = "Accept"
                closeButtonText = "Close"
                primaryTextColor = "#000000"
                primaryTextAlpha = 1f
                secondaryTextColor = "#000000"
                secondaryTextAlpha = 1f
            }
            (binding as FragmentConsentBinding).consentView.b(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because this fragment is the lifecycle owner, the callback is removed when the fragment
        // is destroyed. It is enabled from the start, so back never just pops this screen.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // requireActivity throws when the fragment is not attached; the catch only
                    // prints that.
                    try {
                        requireActivity().finishAffinity()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a MainActivity host gets its network check run.
        if(activity is MainActivity) {
            (activity as MainActivity).checkNetworkAndHideViews()
        }
        (binding as FragmentConsentBinding).consentView.setConsentListener(this)
        // Any exception while reading settings or filling the form is printed, and the view is
        // left without form data.
        try {
            if (APIData.instance == null) {
                APIData.instance = APIData()
            }
            val consentData =
                (APIData.instance ?: APIData()).getSettings(requireContext())
            settingsResponse = consentData
            val consentFormFeature = consentData?.billing?.subscription_add_ons?.consent_form_feature
            // Without consent_form_feature neither form is shown, though the listener is already
            // attached.
            if (consentFormFeature != null) {
                (binding as FragmentConsentBinding).consentView.setConsentListener(this)
                val consentScreenData = consentFormFeature.data
                // The configured form needs data, a form_bool other than 0 and a non-null
                // headingText; failing any of these falls back to the default form built from
                // form_title and form_description.
                if (consentScreenData != null && consentScreenData.form_bool != 0 && consentScreenData.headingText != null) {
                    showConsentForm()
                } else {
                    showDefaultConsentForm()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the settings again through getSettings instead of using settingsResponse.
     */
    private fun showConsentForm() {
        val data = ConsentFormData()

        if (APIData.instance == null) {
            APIData.instance = APIData()
        }
        val consentData =
            (APIData.instance ?: APIData()).getSettings(requireContext())
        val consentForm = consentData?.billing?.subscription_add_ons?.consent_form_feature
        if (consentData != null && consentForm != null) {
            val screenData = consentForm.data
            val bgImage = screenData?.bgImage ?: ""
            if (bgImage.isNotEmpty()) {
                data.backgroundImageUrl = consentData.aws_url + "/" + consentData.user_id + "/" + consentData.app_id + "/" + consentData.aws_directory?.consent_screen?.background + bgImage
            }
            val disclaimerText = screenData?.disclaimerText
            val headingText = screenData?.headingText
            data.apply {
                // The layout falls back to "center" when the settings give none.
                layout = screenData?.layout ?: "center"
                heading = headingText ?: ""
                description = disclaimerText ?: ""
                acceptButtonText = screenData?.acceptButtonText ?: "Accept"
                closeButtonText = screenData?.closeButtonText ?: "Close"
                // Each color and alpha comes from the first entry of its colors list. A missing
                // object, list or value falls back to black, or white for button text, and to
                // alpha 1.0. An empty list throws from get(0), and the try in onViewCreated
                // catches it.
                primaryTextColor = screenData?.primaryTextColourObject?.app_data?.colors?.get(0)?.hex ?: "#000000"
                primaryTextAlpha = screenData?.primaryTextColourObject?.app_data?.colors?.get(0)?.alpha ?: 1.0f
                secondaryTextColor = screenData?.secondaryTextColourObject?.app_data?.colors?.get(0)?.hex ?: "#000000"
                secondaryTextAlpha = screenData?.secondaryTextColourObject?.app_data?.colors?.get(0)?.alpha ?: 1.0f
                buttonBackgroundColor = screenData?.buttonBgColourObject?.app_data?.colors?.get(0)?.hex ?: "#000000"
                buttonBackgroundAlpha = screenData?.buttonBgColourObject?.app_data?.colors?.get(0)?.alpha ?: 1.0f
                buttonTextColor = screenData?.buttonTextColourObject?.app_data?.colors?.get(0)?.hex ?: "#ffffff"
                buttonTextAlpha = screenData?.buttonTextColourObject?.app_data?.colors?.get(0)?.alpha ?: 1.0f
            }
            (binding as FragmentConsentBinding).consentView.b(data)
        }
    }
}
