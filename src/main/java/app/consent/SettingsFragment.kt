/*
 * Builds the settings screen from a single SettingsUiState that onViewCreated fills and hands to
 * the binding's settingsView, while onResume only refreshes the notification permission flag and
 * binds again. Row values come from the cached settings response from APIData, the fragment
 * arguments, stored preferences and the system notification state. The fragment sets itself as the
 * state's listener, so taps on rows reach the SettingsActions overrides, which push the next
 * fragment with addFragment. setNetworkStatus stores an offline flag and publishes the resulting
 * error state to a view model scoped to the activity.
 */
package app.consent

import logging.AppLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import app.base.BaseFragment
import androidx.lifecycle.ViewModelProvider
import app.lorbevio.android.R
import app.lorbevio.android.databinding.SettingsBinding
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import app.lorbevio.android.ui.activities.HomeActivity
import app.splash.repository.SplashRepository
import app.lorbevio.network.ApiClient
import app.lorbevio.network.AppUtils
import app.lorbevio.viewmodel.UiStateViewModel
import settings.AppConfig
import settings.PrefsHelper.Companion.getStringPref
import app.lorbevio.viewmodel.SplashViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class SettingsFragment :
    BaseFragment<SplashViewModel, SettingsBinding, SplashRepository>(),
    SettingsActions {

    /**
     * One instance lives as long as the fragment, so onResume can change one field and bind again
     * without rebuilding the rest.
     */
    private val uiState = SettingsUiState()
    /**
     * Loaded in onViewCreated and read again by openTermsAndConditions; it stays null until then.
     */
    private var settingsResponse: SettingsResponse? = null
    /**
     * Stays empty unless the settings define custom chat link text; openPostDetail forwards it
     * only when it is not empty.
     */
    var postTitle: String = ""

    override fun createRepository(): SplashRepository =
        SplashRepository(ApiClient.createApiService(), null, null)

    override fun getViewModelClass(): Class<SplashViewModel> =
        SplashViewModel::class.java



    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SettingsBinding {

        return SettingsBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This is checked again on each resume, so a permission change made outside the app shows
        // when the user returns; on first start it runs after onViewCreated has filled uiState.
        val notificationsEnabled =
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        uiState.notificationsEnabled = notificationsEnabled
        val binding = getBinding()
        binding.settingsView.j(uiState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        settingsResponse = APIData.getInstance().getSettings(requireContext())

        // These defaults apply when no arguments are given: the settings label and a back button.
        var title = getString(R.string.settings)
        var buttonType = AMSTitleBar.LeftButton.BACK

        // The outer catch swallows errors without logging, so a failure here, such as the host not
        // being a HomeActivity, leaves the title and the button at their defaults.
        try {
            // When the screen is opened from the bottom bar, the left button becomes a menu if the
            // side menu is on and is hidden if it is off; any other entry keeps BACK.
            if (arguments != null && requireArguments().containsKey("fromBottom") && requireArguments().getBoolean("fromBottom")) {
                val homeActivity = requireActivity() as HomeActivity
                buttonType =
                    if (homeActivity.isSideMenuEnabled()) AMSTitleBar.LeftButton.MENU else AMSTitleBar.LeftButton.NONE
            }
            try {
                if (arguments != null && requireArguments().containsKey("postTitle")) {
                    // A postTitle argument replaces the title; a null value keeps the default.
                    title = requireArguments().getString("postTitle") ?: title
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
        }

        var chatName = getString(R.string.chat_with_us)
        var enableChat = false
        var enableLanguage = false
        var languageName = ""

        try {
            //  Chat settings
            val billing = settingsResponse?.billing
            val addOns = billing?.subscription_add_ons
            // The chat and language rows are only worked out when the billing add-ons are present;
            // otherwise both stay disabled.
            if (billing != null && addOns != null) {
                val chatModule = addOns.customer_support_modules
                if (chatModule?.status == 1 && chatModule.chatSetting?.showChatLinkInSettings == 1) {
                    // Chat is enabled only if at least one module entry has module_status 1; null
                    // data gives null, which does not equal true, so chat stays off.
                    enableChat = chatModule.data?.any { it.module_status == 1 } == true
                    val chatTitle = chatModule.chatSetting?.chatLinkTextInSettings.orEmpty()
                    // Custom link text replaces the default label and is kept in postTitle for
                    // openPostDetail.
                    if (chatTitle.isNotEmpty()) {
                        chatName = chatTitle
                        postTitle = chatTitle
                    }
                }

                //  Language settings
                val languageEnabled =
                    APIData.getInstance().isLanguageFeatureEnabled(requireContext()) &&
                            settingsResponse?.general1?.enable_language_selection == 1
                if (languageEnabled) {
                    enableLanguage = true
                    val lang1 = getStringPref(requireContext(), "languageName")
                    val lang2 = getStringPref(requireContext(), "defLanguageName")
                    val title1 = getStringPref(requireContext(), "languageTitle")
                    val defTitle1 = getStringPref(requireContext(), "defLanguageTitle")

                    // A stored value of "0" counts as unset. The order is the chosen language
                    // title, then its name, then the default language title, then its name, then
                    // the loaded default; for example languageName "de" with languageTitle
                    // "Deutsch" gives "Deutsch", and with languageTitle "0" gives "de".
                    languageName = when {
                        lang1 != "0" -> if (title1 != "0") title1 else lang1
                        lang2 != "0" -> if (defTitle1 != "0") defTitle1 else lang2
                        else -> {
                            val defLang = loadDefaultLanguage()
                            // With no loaded default, the default title is used if it is set, and
                            // otherwise AppUtils.defaultLanguage.
                            if (defLang.isEmpty())
                                if (defTitle1 != "0") defTitle1 else AppUtils.defaultLanguage
                            else {
                                val defTitle2 = getStringPref(requireContext(), "defLanguageTitle")
                                if (defTitle2 != "0") defTitle2 else defLang
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This is true only when the multisite add-on has status 1 and more than one store is
        // connected; a single store, or any missing level, gives false.
        val multisiteEnabled = settingsResponse?.billing?.subscription_add_ons
            ?.multisite_support_feature
            ?.takeIf { it.status == 1 }
            ?.data
            ?.multisite_connected_stores
            ?.size?.let { it > 1 } ?: false

        val offlineModeSetting = requireContext()
            .getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
            .getString("offline_mode_enabled_in_app_settings", "0")
            .toString()

        uiState.listener = this
        uiState.leftButton = buttonType
        uiState.title = title
        uiState.versionName = "Version 1.5.1"
        uiState.offlineModeEnabled = settingsResponse?.general1?.enable_offline_mode == 1
        // A missing key reads as the default "0", which counts as on, the same as a stored "true".
        uiState.offlineModeOn = offlineModeSetting == "true" || offlineModeSetting == "0"
        uiState.showAppearance = false
        uiState.notificationsEnabled =
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        uiState.chatEnabled = enableChat
        uiState.chatText = chatName
        // The terms row is enabled only for a URL that is not empty, which is the value
        // openTermsAndConditions reads.
        uiState.termsEnabled =
            settingsResponse?.general1?.website_terms_conditions_page_url.isNullOrEmpty().not()
        uiState.languageEnabled = enableLanguage
        uiState.languageName = languageName
        uiState.multisiteEnabled = multisiteEnabled
        uiState.siteText = getString(R.string.site)
        uiState.siteName = ""
        uiState.siteSelected = false
        uiState.siteUrl = ""
        uiState.showPushNotifications = true
        uiState.pushNotificationsText = getString(R.string.push_notifications)
        uiState.offlineModeText = getString(R.string.offline_mode)
        // The notifications label is loaded, but the row text is left blank
        getString(R.string.notifications)
        uiState.notificationsText = ""
        uiState.languageText = getString(R.string.language)
        uiState.termsText = getString(R.string.terms_condition)

        // The fully built state is pushed to the view in one call.
        getBinding().settingsView.j(uiState)
    }


    override fun openSupportChat() {
        val fragment = AppearanceFragment()
        this.addFragment(fragment)
    }

    override fun openPostDetail() {
        val fragment = ChatWebViewFragment()
        val bundle = Bundle()
        bundle.putBoolean("fromBottom", false)
        // postTitle is only set from custom chat link text, so without it the chat fragment
        // receives only the fromBottom flag.
        if (postTitle.isNotEmpty()) {
            bundle.putString("postTitle", postTitle)
        }
        fragment.setArguments(bundle)
        this.addFragment(fragment)
    }

    override fun onSettingsRefresh() {
    }

    override fun openSettingsSubscreen() {
        val fragment = MultiSiteFragment()
        val bundle = Bundle()
        bundle.putBoolean("fromBottom", false)
        bundle.putBoolean("fromStart", false)
        fragment.setArguments(bundle)
        addFragment(fragment)
    }

    override fun openAccountScreen() {
        this.addFragment(LanguageFragment())
    }

    override fun openTermsAndConditions() {
        val fragment = CustomWebFragment()
        val bundle = Bundle()
        val webURl = settingsResponse?.general1?.website_terms_conditions_page_url
        // The !! throws when the settings hold no terms URL; termsEnabled is false in that case.
        bundle.putString("url", webURl!!)
        fragment.arguments = bundle
        this.addFragment(fragment)
    }


    override fun onDataLoaded() {

    }

    override fun onTitleBarAction(buttonType: AMSTitleBar.LeftButton) {
        showWithLeftButton(buttonType, this)
    }

    override fun setNetworkStatus(isOffline: Boolean) {
        // The flag is written first and then read back, so errorState holds the stored value until
        // the network check below.
        setIsOffLine(requireContext(), isOffline)
        // The cast expects a HomeActivity host; any other host throws here.
        val ac = requireActivity() as HomeActivity
        var errorState = getIsOffLine(requireContext())
        AppLogger.log("Base Library", "-------------set network status called----------------")
        // When the network is reachable the error flag is forced false, overriding the stored
        // offline value.
        if (AppConfig.isNetworkAvailable(ac)) errorState = false
        // Because the view model is scoped to the activity, fragments that get UiStateViewModel
        // from the same HomeActivity share this errorState value.
        val viewModel = ViewModelProvider(ac)[UiStateViewModel::class.java]
        viewModel.errorState.value = errorState
    }
}
