/*
 * Runs the splash-screen startup and picks a path from the saved master token, the cached settings
 * and connectivity. The paths are a network init, a settings fetch, a plain initialize, a
 * forced-update check, or a delayed switch to NoInternetFragment. Token, settings and init results
 * come back through LiveData observers registered in onViewCreated. A logged-in user who is online
 * also has stored bookmark states pushed to the server. After the update check, showAppOpenAds
 * saves the sorted monetization data and either starts the active app_open ads or adds
 * LaunchFragment. applyLanguage sets the locale, the layout direction and the RTL flags.
 */
package app.consent

import logging.AppLogger
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.MainActivity
import app.lorbevio.android.databinding.FragmentSplashBinding
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.settingsResponse.AppMonetizationData
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import kotlinx.coroutines.launch
import app.lorbevio.network.ApiResult
import java.util.Locale
import app.base.BaseFragment
import app.base.BaseRepository
import app.lorbevio.network.ApiClient
import app.lorbevio.network.AppUtils
import app.lorbevio.viewmodel.SplashViewModel
import app.mlkit.LanguageUtils
import app.mlkit.ThemeColors
import app.splash.repository.SplashRepository
import app.splash.repository.initApi
import settings.AppConfig
import settings.ColorUtils
import settings.PrefsHelper
import kotlin.jvm.internal.Ref

/**
 * The base class holds viewModel under a general type, so the code casts it to SplashViewModel
 * wherever it needs that type's members.
 */
class SplashFragment : BaseFragment<SplashViewModel, ViewBinding, BaseRepository>() {

    companion object {
        const val initialCode = 0

        /**
         * The cast throws ClassCastException if the fragment's viewModel is not a SplashViewModel.
         */
        fun viewModelOf(fragment: SplashFragment): SplashViewModel = fragment.viewModel as SplashViewModel

        /**
         * Calls callback with false when language features are off, no language resolves, or the
         * device is offline. Otherwise the callback is passed to HideComposeCallback through
         * downloadLanguageModel. The locale and RTL flags are updated only when the language
         * branch is taken.
         */
        fun applyLanguage(
            fragment: SplashFragment,
            languageCode: String,
            callback: (Boolean) -> Unit
        ) {
            // The flag starts false. A new one is made on each call, so it is shared only by this
            // call's branches and by HideComposeCallback.
            val apiCallbackTriggered = Ref.BooleanRef() // Prevent multiple callback invocations
            val context = fragment.requireContext()
            val settingsPref = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            // The default "0" stands for no stored default language.
            val defaultLang = settingsPref.getString("defaultLang", "0").toString()
            var language = languageCode
            // An empty or "0" code falls back to the stored default, so ("0", defaultLang "fr")
            // resolves to "fr".
            if (language.isEmpty() || language == "0") {
                language = defaultLang
            }

            // Falls back to a new APIData when the singleton is not yet set.
            val apiData = APIData.instance ?: APIData()
            val settingsResponse = apiData.getSettings(fragment.requireContext())

            // Either setting being 1 is enough, so auto_translate 0 with language_selection 1
            // passes. Null settings make both comparisons false and send control to the else
            // branch.
            if (language.isNotEmpty() && language != "0" && (settingsResponse?.general1?.enable_auto_translate == 1 || settingsResponse?.general1?.enable_language_selection == 1)) {
                if (AppConfig.isNetworkAvailable(fragment.requireContext())) {
                    val activity = fragment.requireActivity()
                    // The model check runs only while the host is MainActivity and the fragment is
                    // attached.
                    if (activity is MainActivity && fragment.isAdded && !apiCallbackTriggered.element) {
                        val modelCallback = ShowComposeCallback(fragment)
                        AppLogger.log(
                            "Language",
                            LanguageUtils.sourceLanguage + " - " + LanguageUtils.targetLanguage + " - " + language
                        )

                        // With LanguageUtils disabled, the model is reported as not downloaded
                        // without asking ML Kit.
                        if (LanguageUtils.enabled) {
                            val translatorManager = RemoteModelManager.getInstance()
                            val remoteModel = TranslateRemoteModel.Builder(language).build()

                            // Check whether the translation model is already downloaded
                            translatorManager.isModelDownloaded(remoteModel)
                                .addOnSuccessListener { isDownloaded -> modelCallback.invoke(isDownloaded) }
                                .addOnFailureListener { modelCallback.invoke(false) }
                        } else {
                            modelCallback.invoke(false)
                        }
                    }

                    // Use LanguageSetCallback to wrap the callback
                    LanguageUtils.downloadLanguageModel(language, HideComposeCallback(fragment, apiCallbackTriggered, callback))
                } else {
                    callback.invoke(false) // No network, return false to the original callback
                }

                // This runs after the network branch whether or not the device was online, so the
                // locale changes even when offline.
                val locale = Locale(language)
                val resources = fragment.resources
                val displayMetrics = resources.displayMetrics
                Locale.setDefault(locale)
                val config = resources.configuration
                // The layout direction comes from the locale, so a code such as "ar" yields RTL
                // and "en" yields LTR.
                config.setLayoutDirection(locale)
                resources.updateConfiguration(config, displayMetrics)

                if (config.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    // requireActivity throws when the fragment is detached, so the decor view is
                    // changed only while it is attached.
                    if (fragment.isAdded) {
                        fragment.requireActivity().window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                    }
                    // The global flags are set in both branches, so a switch from an RTL language
                    // back to an LTR one clears them.
                    ColorUtils.isRtl = true
                    ThemeColors.useSystemTheme = true
                } else {
                    ColorUtils.isRtl = false
                    ThemeColors.useSystemTheme = false
                }
            } else {
                // The progress bar is hidden only when the host is MainActivity.
                if (fragment.requireActivity() is MainActivity && fragment.isAdded && !apiCallbackTriggered.element) {
                    apiCallbackTriggered.element = true // Avoid duplicate callback
                    val mainActivity = fragment.requireActivity() as MainActivity
                    mainActivity.progressBar.visibility = View.GONE
                }
                callback.invoke(false) // Trigger the callback with false
            }

            // Uses the nullable activity, so the type check also skips the call when the fragment
            // is detached.
            val mainActivity = fragment.activity
            if (mainActivity is MainActivity) {
                mainActivity.checkNetworkAndHideViews()
            }
        }
    }

    /**
     * This constant gates both the resume-time update query and checkForceUpdate. While it is
     * true, checkForceUpdate reads the force-update setting.
     */
    val updateCheckEnabled = true
    val logger = AppLogger()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Passes false so that the fragment container, not the inflater, attaches the view.
        return FragmentSplashBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): BaseRepository {
        // The repository is built from the API client and the base class's database and network
        // manager.
        return SplashRepository(
            apiService = ApiClient.createApiService(),
            appDatabase = getDatabase(),
            networkManager = getNetworkManager(),
        )
    }

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun setupViews() {
        AppConfig.logMessage("Inside Splash Fragment")
        // The environment is passed on to AppConfig before any request in onViewCreated is made.
        AppConfig.setEnvironment(AppUtils.environment)
    }

    /**
     * Each resume asks Play for update info and hands the manager and this fragment to
     * AppUpdateSuccessListener.
     */
    override fun onResume() {
        super.onResume()
        if (updateCheckEnabled) {
            val appUpdateManager = AppUpdateManagerFactory.create(requireContext())
            appUpdateManager.appUpdateInfo.addOnSuccessListener(AppUpdateSuccessListener(appUpdateManager, this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PrefsHelper.getStringPref(requireContext(), "client_id")
        PrefsHelper.getStringPref(requireContext(), "client_secret")

        // This is true only when the "FromSkip" key exists and holds true.
        val cameFromSkip = arguments?.containsKey("FromSkip") == true && arguments?.getBoolean("FromSkip") == true
        // An empty token or "0" counts as no token and leads to initialize() below.
        val authToken = APIData.Singleton.getInstance().getMasterToken(requireContext())
        AppUtils.authToken = authToken
        // Clears the singleton's settings before the cached settings are read back.
        APIData.Singleton.getInstance().settings = null

        // Decision table. With a token and cached settings, the app runs initApi when online and
        // checkForceUpdate when offline. With a token and no cache, it fetches settings. With no
        // token, it calls initialize. Offline without cached settings, it waits 3 s and adds
        // NoInternetFragment.
        if (authToken.isNotEmpty() && authToken != "0") {
            val sharedPref = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val settingsJson = sharedPref.getString("settingsData", "0").toString()
            // A missing key returns "0", so "0" or an empty string means no cached settings.
            val hasSettingsData = settingsJson != "0" && settingsJson.isNotEmpty()

            if (hasSettingsData) {
                val settingsData = APIData.Singleton.getInstance().getSettings(requireContext())
                // The cached appearance is applied before any network result comes in.
                APIData.Singleton.getInstance().applyAppearanceStyle(settingsData)

                val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                // Only Wi-Fi or cellular transport counts as internet, so a network with other
                // transports, such as ethernet, takes the offline branch.
                val hasInternet = activeNetwork != null &&
                        (connectivityManager.getNetworkCapabilities(activeNetwork)?.let {
                            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        } ?: false)

                if (hasInternet) {
                    val splashViewModel = viewModel as SplashViewModel
                    splashViewModel.viewModelScope.launch {
                        // The wrapped result is posted to initResult, which InitResponseObserver
                        // receives once registered below.
                        splashViewModel.initResult.value = app.base.safeApiCall { splashViewModel.repository.initApi(authToken) }
                    }
                } else {
                    // Offline with cached settings, network init is skipped and the flow goes
                    // straight to the force-update check, then to ads.
                    checkForceUpdate()
                }
            } else if (AppConfig.isNetworkAvailable(requireContext())) {
                (viewModel as SplashViewModel).getSettings(authToken)
            } else {
                // The 3000 ms delay keeps the splash visible before NoInternetFragment is added.
                Handler(Looper.getMainLooper()).postDelayed({
                    addFragment(NoInternetFragment())
                }, 3000)
            }
        } else {
            if (AppConfig.isNetworkAvailable(requireContext())) {
                (viewModel as SplashViewModel).initialize()
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    addFragment(NoInternetFragment())
                }, 3000)
            }
        }

        // The token, init and settings results go to the observers written for them.
        (viewModel as SplashViewModel).masterTokenResult.observe(viewLifecycleOwner, MasterTokenObserver(this))
        (viewModel as SplashViewModel).settingsResult.observe(viewLifecycleOwner, SettingsResponseObserver(this))
        (viewModel as SplashViewModel).initResult.observe(viewLifecycleOwner, InitResponseObserver(this))

        (viewModel as SplashViewModel).pagesResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    result.value
                }
                is ApiResult.Failure -> {
                    // A failed pages load is only logged, and the splash flow goes on.
                    AppConfig.logMessage("Initialization error: ${result.errorCode}")
                }
            }
        }

        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val hasInternet = activeNetwork != null &&
                (connectivityManager.getNetworkCapabilities(activeNetwork)?.let {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                } ?: false)

        // Bookmark sync runs only when the same Wi-Fi or cellular test passes and the "isLoggedIn"
        // preference is set.
        if (hasInternet && PrefsHelper.getBooleanPref(requireContext(), "isLoggedIn")) {
            val loginData = APIData.instance!!.getLoginData(requireContext())
            // Builds "type token", for example "Bearer abc". If loginData is null, the template
            // yields "null null".
            val token = "${loginData?.token_type} ${loginData?.access_token}"
            (viewModel as SplashViewModel).token = token

            // Splits the stored id-to-status map, so {"12": true, "7": false} gives trueIds ["12"]
            // and falseIds ["7"].
            val trueIds = arrayListOf<String>()
            val falseIds = arrayListOf<String>()

            val idStatusMap = APIData.instance!!.getIdList(requireContext())
            if (idStatusMap.isNotEmpty()) {
                for ((id, status) in idStatusMap) {
                    if (status) trueIds.add(id) else falseIds.add(id)
                }

                if (trueIds.isNotEmpty()) {
                    // Sends the ids under "post_ids". CacheClearCallback gets this batch and the
                    // full map.
                    val body = hashMapOf("post_ids" to trueIds)
                    (viewModel as SplashViewModel).addBookmark(
                        (viewModel as SplashViewModel).token, AppUtils.authToken, body,
                        CacheClearCallback(trueIds, idStatusMap, this)
                    )
                }

                if (falseIds.isNotEmpty()) {
                    val body = hashMapOf("post_ids" to falseIds)
                    (viewModel as SplashViewModel).removeBookmark(
                        (viewModel as SplashViewModel).token, AppUtils.authToken, body,
                        CacheClearCallback(falseIds, idStatusMap, this)
                    )
                }

            }
        }
    }

    /**
     * Registered as a property so the launcher exists before the fragment starts. Any result other
     * than RESULT_OK finishes the activity, and RESULT_OK moves on to the ads.
     */
    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            requireActivity().finish()
        } else if (result.resultCode == Activity.RESULT_OK) {
            showAppOpenAds()
        }
    }

    /**
     * Does nothing when detached. It saves the monetization list sorted by ModelComparator, then
     * shows active app_open ads from index 0 or goes home.
     */
    fun showAppOpenAds() {
        if (!isAdded) return

        val apiData = APIData.instance ?: APIData()
        val settingsResponse = apiData.getSettings(requireContext())

        if (settingsResponse == null) {
            // With no settings, the method returns without navigating, so the splash stays on
            // screen.
            return
        }
        if (settingsResponse.appMonetizationData == null) {
            navigateToHome()
            return
        }

        // If the comparator throws, the exception is printed and the unsorted list is stored.
        var sortedAppMonetizationData: List<AppMonetizationData> = settingsResponse.appMonetizationData!!
        try {
            sortedAppMonetizationData = sortedAppMonetizationData.sortedWith(
                ModelComparator()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The list is stored as JSON under "app_monetization_data" in the same preferences file as
        // the settings.
        val sortedSettingsJson = Gson().toJson(sortedAppMonetizationData)
        val sharedPref = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        sharedPref.edit { putString("app_monetization_data", sortedSettingsJson) }
        // Filters the list taken from settingsResponse, not the sorted copy, so ad order follows
        // the settings order.
        val blockingAds = settingsResponse.appMonetizationData?.filter { ad ->
            ad.adStatus == "active" && ad.type == "app_open"
        } ?: emptyList()
        AppConfig.logMessage("Ads Size === ${blockingAds.size}")
        if (blockingAds.isNotEmpty()) {
            // Starts at the first ad, and MonetizationStepAdvancer receives its index.
            showAdAt(0, blockingAds, settingsResponse)
        } else {
            navigateToHome()
        }
    }

    fun navigateToHome() {
        // Skips the transaction when the fragment is detached or the manager has already saved
        // state.
        if (isAdded && !requireActivity().supportFragmentManager.isStateSaved) {
            addFragment(LaunchFragment())
        }
    }

    /**
     * Reads the ad at index i, so i must be in range of blockingAds, and then runs the step logic
     * right away.
     */
    fun showAdAt(i: Int, blockingAds: List<AppMonetizationData>, settingsResponse: SettingsResponse) {
        // The ad must have an ad unit id before it can be shown
        blockingAds[i].androidAdUnitId!!
        requireActivity()
        val onAdLoaded: () -> Unit = {
            requireActivity()
            MonetizationStepAdvancer(i, settingsResponse, this, blockingAds).invoke()
        }
        // The lambda is invoked at once, on the calling thread, rather than on a load event.
        onAdLoaded()
    }

    fun navigateFromSplash(){
        val fragment: Fragment = NoInternetFragment()
        val args = Bundle()
        // The "fromSplash" argument is set to true for NoInternetFragment.
        args.putBoolean("fromSplash", true)
        fragment.arguments = args
        if (isAdded && !requireActivity().supportFragmentManager.isStateSaved) {
            addFragment(fragment)
        }
    }

    /**
     * With updates enabled and force_app_to_update_latest_version set to 1, the method queries
     * Play and hands the result to the update listeners. Any other value, including null or 0,
     * goes straight to showAppOpenAds.
     */
    fun checkForceUpdate() {
        if (updateCheckEnabled) {
            val apiData = APIData.instance ?: APIData()
            val settingsResponse = apiData.getSettings(requireContext())
            if (
                settingsResponse?.general1?.force_app_to_update_latest_version != null &&
                settingsResponse.general1.force_app_to_update_latest_version == 1
            ) {
                try {
                    val appUpdateManager = AppUpdateManagerFactory.create(requireContext())
                    val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                    AppConfig.logMessage("Checking for updates")

                    appUpdateInfoTask.addOnSuccessListener(
                        AppUpdateCheckListener(appUpdateManager, this@SplashFragment)
                    )

                    appUpdateInfoTask.addOnFailureListener(
                        AppUpdateFailureListener(this@SplashFragment)
                    )
                } catch (e: Exception) {
                    // A thrown exception is only printed, and showAppOpenAds is not reached from
                    // here.
                    e.printStackTrace()
                }
            } else {
                showAppOpenAds()
            }
        } else {
            showAppOpenAds()
        }
    }
}
