/*
 * Shows a web page in an embedded web view inside HomeActivity, styled and configured from a
 * shared settings object. onViewCreated reads the settings, turns each web_view_settings field
 * into a WebViewConfig, applies it, then loads the URL from the fragment arguments and picks the
 * title bar's left button depending on the "fromBottom" flag. Back presses, title bar clicks and
 * new-page requests come back through the BrowserTitleCallbacks overrides, while chooser results,
 * permission results and lifecycle changes are passed on through webViewCus.i. webViewCus and the
 * ad containers are lateinit and set in onViewCreated, so every later callback that touches them
 * needs that setup to have reached them first.
 */
package app.consent

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.base.BaseRepository
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import app.lorbevio.android.ui.activities.HomeActivity
import app.lorbevio.network.ApiClient
import app.lorbevio.network.ApiService
import app.lorbevio.viewmodel.SplashViewModel
import app.mlkit.LanguageUtils
import app.mlkit.UiUtils
import app.splash.repository.SplashRepository
import app.webview.listeners.BrowserTitleCallbacks
import app.webview.listeners.SwipeRefreshScrollListener
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.webview.AMSWebView
import databinding.FragmentCustomWebBinding
import settings.AppConfig
import settings.ColorUtils
import logging.AppLogger
import webconfig.WebViewConfig

class CustomWebFragment : BaseFragment<SplashViewModel, FragmentCustomWebBinding, SplashRepository>(), BrowserTitleCallbacks {

    /**
     * Filled in onViewCreated from the shared APIData instance; while it is null the config block
     * is skipped and the web view gets an unconfigured WebViewConfig.
     */
    var settingsResponse: SettingsResponse? = null
    lateinit var webViewCus: AMSWebView
    lateinit var adTopView: LinearLayout
    lateinit var adBottomView: LinearLayout
    /**
     * Kept so handleBackPress can choose between navigating back and exiting; it starts at BACK
     * and changes only when the arguments carry fromBottom set to true.
     */
    var leftButtonType: AMSTitleBar.LeftButton = AMSTitleBar.LeftButton.BACK

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentCustomWebBinding {
        return FragmentCustomWebBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): SplashRepository =
        SplashRepository(ApiClient.createApiService() as ApiService, null, null)

    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception in this setup is logged and ends the setup early, but the monetization
        // part after this try still runs.
        try {
            AppConfig.logMessageWithTag("WebviewMain", "ActivityCreated")
            val url = arguments
            webViewCus = (getBinding() as FragmentCustomWebBinding).customWebview
            webViewCus.B(this)

            webViewCus.setLeftButton(AMSTitleBar.LeftButton.BACK)
            // Creates the shared APIData singleton when it is missing, so the getSettings call on
            // the next line has an instance to work on.
            if (APIData.instance == null) {
                APIData.instance = APIData()
            }
            settingsResponse = (APIData.instance ?: APIData()).getSettings(requireContext())
            adTopView = webViewCus.topAdView
            adBottomView = webViewCus.bottomAdView


            val config = WebViewConfig()

            // Each optional flag has its own try, so a failing setter falls back to "0" or an
            // empty string for that one field instead of dropping the rest of the config.
            settingsResponse?.let { settings ->
                try {
                    config.setShowAppHeader(settings.web_view_settings?.show_app_header_bool)
                } catch (e: Exception) {
                    config.setShowAppHeader("0")
                }
                try {
                    config.setShowWebViewHeader(settings.web_view_settings?.show_web_view_header_bool)
                } catch (e: Exception) {
                    config.setShowWebViewHeader("0")
                }
                try {
                    config.setShowWebViewFooter(settings.web_view_settings?.show_web_view_footer_bool)
                } catch (e: Exception) {
                    config.setShowWebViewFooter("0")
                }
                try {
                    config.setShowWebViewSidebar(settings.web_view_settings?.show_web_view_sidebar_bool)
                } catch (e: Exception) {
                    config.setShowWebViewSidebar("0")
                }
                try {
                    config.setHideElementsByClass(settings.web_view_settings?.hide_html_element_by_class)
                } catch (e: Exception) {
                    config.setHideElementsByClass("")
                }
                try {
                    config.setHideElementsById(settings.web_view_settings?.hide_html_element_by_id)
                } catch (e: Exception) {
                    config.setHideElementsById("")
                }
                config.setShowDomain(settings.web_view_settings?.show_domain)
                config.setShowNavigationArrows(settings.web_view_settings?.show_back_and_forth_arrows)
                config.setShowOptionsShortcut(settings.web_view_settings?.show_options_shortcut)
                config.setPinchToZoom(settings.web_view_settings?.enable_pinch_to_zoom_bool)
                config.setRememberCookies(settings.web_view_settings?.remember_cookies_bool)
                // Integer flags are compared with 1, so a null or any other value gives false.
                config.setShowLoader(settings.web_view_settings?.show_loader == 1)
                config.setShowWebsiteTitle(settings.web_view_settings?.show_website_title == 1)

                config.setShowCustomTitle(settings.web_view_settings?.show_custom_title == 1)
                config.setCustomTitle(settings.web_view_settings?.custom_title ?: "")

                // A missing value becomes "2". An empty string or "default" leaves the config's
                // own duration. A value such as "2.5" makes toInt throw, and that is logged with
                // the duration left unchanged.
                val loaderDuration =
                    settings.web_view_settings?.native_loader_duration ?: "2"

                try {
                    if(loaderDuration.isNotEmpty() && loaderDuration != "default") {
                        config.setLoaderDuration(loaderDuration.toInt())
                    }
                } catch (e: Exception) {
                    AppConfig.logException(e)
                }

                // Only the exact string "center" centres the title; null, "left" or any other
                // value gives START.
                val setTitleAlignment = settings.web_view_settings?.title_alignment ?: "left"
                if (setTitleAlignment == "center") {
                    config.setTitleAlignment(UiUtils.Alignment.CENTER)
                } else {
                    config.setTitleAlignment(UiUtils.Alignment.START)
                }

                val pullToRefresh = settings.web_view_settings?.pull_to_refresh

                // Set only when the field is present, so a missing value keeps whatever the config
                // already holds.
                if(pullToRefresh!=null) {
                    config.setPullToRefresh(pullToRefresh == 1)
                }

                // Each permission is enabled only when its value equals 1.
                settings.androidPermissions?.let { perms ->
                    config.setCameraPermission(perms.isEnableCameraPermission()!! == 1)
                    config.setContactsPermission(perms.isEnableContactsPermission()!! == 1)
                    config.setMicrophonePermission(perms.isEnableMicrophonePermission() == 1)
                    config.setPhotoPermission(perms.isEnablePhotoPermission() == 1)
                    config.setVideoPermission(perms.isEnableVideoPermission() == 1)
                }
                // With the app header flag "1", the first colour stop of the parsed colour data is
                // used; otherwise the theme background colour is used. Neither runs when app_data
                // is absent.
                settings.web_view_settings?.background_color?.app_data?.let { color ->

                    if (settings.web_view_settings?.show_app_header_bool == "1") {
                            config.setBackgroundColor(ColorUtils.parseColorData(color).colorStops?.firstOrNull()?.color)
                    } else {
                        config.setBackgroundColor(app.mlkit.ThemeColors.backgroundColor())
                    }
                }

                // The border, icon and text colours all take the first colour stop, which is null
                // when the parsed data has no stops.
                settings.web_view_settings?.border_color?.app_data?.let { color ->
                        config.setBorderColor(ColorUtils.parseColorData(color).colorStops?.firstOrNull()?.color)
                }

                settings.web_view_settings?.icon_color?.app_data?.let { color ->
                    config.setIconColor(ColorUtils.parseColorData(color).colorStops?.firstOrNull()?.color)
                }

                settings.web_view_settings?.text_color?.app_data?.let { color ->
                    config.setTextColor(ColorUtils.parseColorData(color).colorStops?.firstOrNull()?.color)
                }


                if(settings.web_view_settings?.append_code_version == 1) {
                    config.enableAppendCodeVersion()
                }

                if(settings.web_view_settings?.enable_website_cache_policy ==1 ) {
                    config.enableCachePolicy()
                }

                if (settings.web_view_settings?.enable_forceful_cache_webpages == 1) {
                    config.enableForcefulCache()
                }

                // Parsed through toFloat and then truncated, so "7.9" gives 7. When toFloat fails,
                // toIntOrNull also fails on that same text, so for example "abc" ends up as 0.
                settings.web_view_settings?.number_of_days_to_cache?.let {
                    val parsedDays: Int? = try {
                        it.toFloat().toInt()
                    } catch (e: NumberFormatException) {
                        it.toIntOrNull()
                    }
                    val noDays = parsedDays ?: 0
                    config.setCacheDuration(noDays)
                }

                settings.web_view_settings?.number_of_days_to_cache_format?.let {
                    // Maps the unit name to a code: "hours" to 1, "days" to 2, "weeks" to 4,
                    // "months" to 3. Any other name falls back to 2, the same as "days".
                    val format = when (it) {
                        "hours" -> 1
                        "days" -> 2
                        "weeks" -> 4
                        "months" -> 3
                        else -> 2
                    }
                    config.setCacheDurationUnit(format)
                }

                // The CSS override is enabled only for the value 1, and a null css_to_override is
                // passed as an empty string.
                if (settings.web_view_settings?.enable_override_css == 1) {
                    config.enableCssOverride()
                    AppConfig.logMessage("CSS - ${settings.web_view_settings?.css_to_override}")
                    config.setCssOverride(settings.web_view_settings?.css_to_override ?: "")
                }

                // build runs only when settings were available; otherwise setConfig below receives
                // the config without this call.
                config.build(
                )
            }

            webViewCus.setConfig(config)

            try {
                // Reads "url" and "fromBottom" from the arguments. With no arguments the !! throws
                // and is logged, so the button stays BACK. A bundle without "fromBottom", like the
                // one openUrlInNewFragment makes, reads as false and also keeps BACK.
                var tempUrl = url?.getString("url")
                try {
                    if (url?.getBoolean("fromBottom")!!) {
                        if ((requireActivity() as HomeActivity).isSideMenuEnabled()) {
                            leftButtonType = AMSTitleBar.LeftButton.MENU
                            webViewCus.setLeftButton(AMSTitleBar.LeftButton.MENU)
                        } else {
                            leftButtonType = AMSTitleBar.LeftButton.NONE
                            webViewCus.setLeftButton(AMSTitleBar.LeftButton.NONE)
                        }
                    }
                } catch (e: Exception) {
                    AppConfig.logException(e)
                }

                if (!URLUtil.isNetworkUrl(tempUrl)) {
                    tempUrl = "http://$tempUrl"
                }
                if(tempUrl!= null) {
                    // Translation is offered only when LanguageUtils is enabled and the source and
                    // target languages differ.
                    val showTranslate = if(LanguageUtils.enabled) { LanguageUtils.sourceLanguage != LanguageUtils.targetLanguage }else{ false }
                    webViewCus.w(tempUrl, showTranslate)
                }

            } catch (npe: Exception) {
                AppConfig.logException(npe)
            }

        } catch (e: Exception) {
            AppConfig.logException(e)
        }
        // fails early if the fragment is no longer attached
        requireActivity()
        // This block sits outside the try blocks above, so an exception thrown here is not caught
        // by them.
        if (APIData.instance == null) {
            APIData.instance = APIData()
        }
        val settings = (APIData.instance ?: APIData()).settings!!


        // A null or "1" implementationVersion takes the first branch; any other value only logs
        // and touches the two ad containers.
        if(settings.implementationVersion=="1" || settings.implementationVersion== null) {
            val monetizationSettings = APIData.getInstance().getSettings(requireContext())
            // A toggle of null also passes this check, because only the exact value 0 skips it.
            if (monetizationSettings?.app_monetization?.android?.webViewToggle != 0) {
                if (APIData.getInstance().getSettings(requireContext())?.app_monetization?.android?.web_view_ads?.getOrNull(
                        0
                    )?.ad_unit_id?.isNullOrEmpty()
                        ?.not() == true
                ) {
                    // The check above makes sure the first ad entry has a non-empty unit id, so
                    // this !! holds; the position below is not covered by that check and may be null.
                    val webViewAdUnitId =
                        APIData.getInstance().getSettings(requireContext())?.app_monetization?.android?.web_view_ads?.getOrNull(
                            0
                        )?.ad_unit_id!!
                    // The position comes from the same first ad entry as the unit id.
                    val webViewAdPosition =
                        APIData.getInstance().getSettings(requireContext())?.app_monetization?.android?.web_view_ads?.getOrNull(
                            0
                        )?.ad_position
                    val topAdView = webViewCus.topAdView
                    val bottomAdView = webViewCus.bottomAdView
                    requireContext()
                    // This branch only logs the unit id, the position and the two containers; it
                    // builds no ad.
                    AppConfig.logMessage("No Ad---- $webViewAdUnitId ---- $webViewAdPosition," + "$topAdView,$bottomAdView ")
                }
            }
        }else{
            AppConfig.logMessage("Inside new ads")
            // both ad containers must have been set up above
            adTopView
            adBottomView
        }
    }

    override fun onReload() {
    }

    override fun onBack() {
    }


    /**
     * Shows the bottom bar again only when the fragment is attached to a HomeActivity; any
     * exception is printed and swallowed.
     */
    override fun onCancel() {
        try {
            if (isAdded) if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).updateBottomBarVisibility()
            }
        } catch (ignored: java.lang.Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Unlike onCancel there is no type check, so a host that is not a HomeActivity makes the cast
     * throw, and the catch below absorbs it.
     */
    override fun onDismiss() {
        try {
            if (isAdded) {
                (requireActivity() as HomeActivity).hideBottomBar()

            }
        } catch (ignored: java.lang.Exception) {
            ignored.printStackTrace()
        }
    }


    /**
     * Moves back in the page history only when that is possible and the network is up. Otherwise
     * BACK hands the fragment to navigateToFragment, and MENU or NONE, set for bottom-bar pages,
     * call handleExit.
     */
    override fun handleBackPress() {
        try {
            webViewCus.v()
            if (webViewCus.i?.canGoBack() ==true && AppConfig.isNetworkAvailable(requireContext())) {
                webViewCus.u();
            } else {

                when (leftButtonType) {
                    AMSTitleBar.LeftButton.BACK -> {
                        (requireActivity() as HomeActivity).navigateToFragment(this)
                    }

                    else -> {
                        (requireActivity() as HomeActivity).handleExit()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing once the fragment is detached, because requireActivity would throw.
     */
    override fun onBackClick() {
        if (isAdded) {
            (requireActivity() as HomeActivity).navigateToFragment(this)
        }
    }

    /**
     * The new fragment gets only "url", so its left button stays BACK and a back press there calls
     * navigateToFragment.
     */
    override fun openUrlInNewFragment(url: String) {
        AppConfig.logMessage("Redirect Fragment")

        val customFragment = CustomWebFragment()
        val bundle = Bundle()
        bundle.putString("url", url)
        customFragment.arguments = bundle
        addFragment(customFragment)
    }


    override fun onShare() {
        if (isAdded) {
            val sharingMessage = (requireActivity() as HomeActivity)
        }
    }

    /**
     * After calling webViewCus.v, the tapped button is handed on to showWithLeftButton together
     * with this fragment.
     */
    override fun onTitleBarClick(button: AMSTitleBar.LeftButton) {
        webViewCus.v()
        showWithLeftButton(
            button, this
        )
    }

    override fun showSnackbar() {
    }

    /**
     * onActivityResult below does not check this request code, so any result reaching the fragment
     * goes to the chooser handling.
     */
    override fun startIntentForResult(intent: Intent) {
        startActivityForResult(intent, 32)
    }

    /**
     * Builds the result URIs this way. On RESULT_OK with no intent, the single URI comes from
     * it.C. With clipData, every clip item is used. Otherwise the dataString is used, and if that
     * is null it falls back to it.C. Any other result code, or an exception while parsing, gives
     * null, and the callback then receives an empty array.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        AppConfig.logMessage("---------------Inside Activity Result")

        webViewCus.i?.let {
            try {
                    AppLogger.log("Base Library", "Inside Activity Results------------   $resultCode-----  $requestCode")
                    val results: Array<Uri>? = try {
                        if (resultCode == Activity.RESULT_OK) {
                            if (intent == null) {  //Capture Photo if no image available
                                arrayOf(Uri.parse(it.C.toString()))
                            } else {
                                val dataString = intent.dataString
                                val cData = intent.clipData
                                AppLogger.log("Base Library", "--------clipData String --- " + intent.clipData)
                                if (cData != null) {
                                    Array(cData.itemCount) { i ->
                                        cData.getItemAt(i).uri
                                    }
                                } else {
                                    if (dataString != null) arrayOf(Uri.parse(dataString)) else {
                                        it.C?.toString()
                                            ?.let { uri -> arrayOf(Uri.parse(uri)) }
                                    }
                                }
                            }
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    AppLogger.log("Base Library", "--------result URL --- $results")
                    if (results == null) {
                        it.D?.onReceiveValue(arrayOf())
                    } else {
                        // Clip items can carry null URIs, and they are removed before the array is
                        // delivered.
                        val noNulls = results.filterNotNull().toTypedArray()
                        it.D?.onReceiveValue(noNulls)
                    }
                    // Clearing D after delivery means a second result reaches no callback, because
                    // the safe calls above then do nothing.
                    it.D = null
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
        }
    }

    /**
     * Pauses or resumes through the direct call and again through reflection on
     * android.webkit.WebView. Each reflective call has its own try, so a failure there is only
     * printed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AppLogger.log("Base Library", "OnHidden")
        if (hidden) {
            webViewCus.i?.onPause()
            try {
                webViewCus.i?.let {
                    Class.forName("android.webkit.WebView").getMethod("onPause").invoke(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            webViewCus.i?.onResume()
            try {
                webViewCus.i?.let {
                    Class.forName("android.webkit.WebView").getMethod("onResume").invoke(it)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the lateinit webViewCus, so it throws if onViewCreated never got as far as assigning
     * it.
     */
    override fun onResume() {
        super.onResume()
        AppConfig.logMessage("Current Url ----- ${webViewCus.getWebViewCurrentUrl()}")
    }

    /**
     * When webViewCus.A is true, a new SwipeRefreshScrollListener is stored in P and registered
     * for scroll changes; otherwise webViewCus.m is called. In both cases the L layout listener is
     * added, and onStop removes both listeners.
     */
    override fun onStart() {
        super.onStart()
        if (webViewCus.A) {
            webViewCus.i?.viewTreeObserver?.let {
                webViewCus.P = SwipeRefreshScrollListener(webViewCus)
                it.addOnScrollChangedListener(webViewCus.P)
            }
        } else {
            webViewCus.m()
        }
        webViewCus.i?.viewTreeObserver?.addOnGlobalLayoutListener(webViewCus.L)
    }

    override fun onStop() {
        super.onStop()
        webViewCus.i?.viewTreeObserver?.removeOnScrollChangedListener(webViewCus.P)
        webViewCus.i?.viewTreeObserver?.removeOnGlobalLayoutListener(webViewCus.L)
    }

    /**
     * Only the first grant result is checked. x is invoked with w, with true when that result is
     * PERMISSION_GRANTED and with false otherwise, and an empty result array counts as denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        AppConfig.logMessage("Fragment location callback")
        webViewCus.i?.let {
            AppLogger.log("Base Library", "Geo Permission Called - $requestCode - ${permissions.size}")
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppLogger.log("Base Library", "Geo Permission granted")
                it.x?.invoke(it.w, true, false)
            } else {
                AppLogger.log("Base Library", "Geo Permission Denied")
                it.x?.invoke(it.w, false, false)
            }
        }
    }
}
