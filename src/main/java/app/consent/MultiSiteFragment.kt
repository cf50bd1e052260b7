/*
 * Shows the sites linked to the current app, taken from cached settings, and switches the app to
 * whichever site the user taps. onViewCreated sets up the title bar and background from the
 * "fromBottom" and "fromStart" arguments. It then turns the cached multisite_connected_stores into
 * SiteItem objects and a MergeAppConfig and passes both to the merge compose view. That view
 * reports taps through onItemClick, which writes the chosen site's client id and secret to
 * preferences and AppUtils, drops the stored token and cached settings, clears local databases in
 * the background and adds SplashFragment. The itemClickHandled flag lets that switch start only
 * once per fragment instance.
 */
package app.consent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.ui.graphics.toArgb
import androidx.core.content.edit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.base.BaseFragment
import app.base.BaseRepository
import app.lorbevio.android.MainActivity
import app.lorbevio.android.MainApplication
import app.lorbevio.android.R
import app.lorbevio.android.base.AppDatabase
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import app.lorbevio.android.ui.activities.HomeActivity
import app.lorbevio.network.ApiService
import app.lorbevio.network.AppUtils
import app.lorbevio.viewmodel.SplashViewModel
import app.mlkit.LanguageUtils
import app.mlkit.ThemeColors
import app.mlkit.ThemeColors2
import app.splash.repository.SplashRepository
import app.titlebar.TitleBarActionListener
import settings.AppConfig
import settings.ColorUtils
import settings.PrefsHelper
import mergeapp.MergeAppConfig
import mergeapp.MergeAppListener
import mergeitems.SiteItem
import app.lorbevio.android.databinding.FragmentMultiSiteBinding

import com.obvomex.baselibrary.mergeapp.AMSMergeComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar

import java.util.Locale

/**
 * Serves as listener for both the merge view (site taps) and the title bar (layout, back and
 * search callbacks), though several title bar callbacks are left empty.
 */
class MultiSiteFragment : BaseFragment<SplashViewModel, FragmentMultiSiteBinding, BaseRepository>(),
    MergeAppListener, TitleBarActionListener {

    /**
     * Assigned from the binding in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var amsMergeApp: AMSMergeComposeView
    /**
     * Set to true on the first tap made while online and never reset here, so any later tap on
     * this instance is ignored, even if the switch failed.
     */
    private var itemClickHandled = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMultiSiteBinding {
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        return FragmentMultiSiteBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): BaseRepository {
        // The cast throws ClassCastException if the helper returns a different type.
        val apiService = helper.createApiService() as ApiService
        // Only the API service is supplied; the two other constructor arguments are passed as
        // null.
        return SplashRepository(apiService, null, null)
    }

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initializing mergeapp view
        amsMergeApp = binding.amsMergeApp

        // setting title bar heading
        binding.titleBar.setTitleBarHeading("Site")
        // Title bar events are routed to this fragment's TitleBarActionListener overrides below.
        binding.titleBar.setTitleBarListener(this)

        // setting chat visibility and bottom bar visibility in context of activity
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).apply {
                // Chat and bottom bar are hidden only under HomeActivity; other hosts keep their
                // own state.
                setChatVisibility(View.GONE)
                hideBottomBar()
            }
        }

        // changing title bar left button as per navigation
        try {
            // A "fromBottom" of true gives MENU when the side menu is enabled and NONE otherwise,
            // false gives BACK, and a missing key leaves the default button. Only the true branch
            // casts to HomeActivity, and the outer catch swallows a failed cast, leaving the
            // button unchanged.
            arguments?.let { bundle ->
                if (bundle.containsKey("fromBottom")) {
                    if (bundle.getBoolean("fromBottom")) {
                        if ((requireActivity() as HomeActivity).isSideMenuEnabled()) {
                            binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
                        } else
                            binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.NONE)
                    } else
                        binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
                }
            }
        } catch (e: Exception) {
        }

        // setting title bar, heading and background color as per navigation
        try {
            arguments?.let { bundle ->
                if (bundle.containsKey("fromStart")) {
                    // Both branches hide the heading and the title bar. In dark mode the
                    // background is Black for fromStart and Grey30 otherwise, and in light mode it
                    // is White in both cases.
                    val fromStart = bundle.getBoolean("fromStart")
                    try {
                        if (fromStart) {
                            binding.heading.visibility = View.GONE
                            // The heading gets the theme's on-surface text color even though it is
                            // hidden on this branch.
                            binding.heading.setTextColor(
                                ThemeColors2.getOnSurfaceColor().toArgb()
                            )

                            binding.mergeRel.setBackgroundColor(
                                if (ThemeColors2.currentTheme == ThemeColors.ThemeMode.DARK)
                                    ThemeColors2.Black.toArgb()
                                else ThemeColors2.White.toArgb()
                            )

                            binding.titleBar.visibility = View.GONE
                        } else {
                            binding.mergeRel.setBackgroundColor(
                                if (ThemeColors2.currentTheme == ThemeColors.ThemeMode.DARK)
                                    ThemeColors2.Grey30.toArgb()
                                else ThemeColors2.White.toArgb()
                            )

                            binding.heading.visibility = View.GONE
                            binding.titleBar.visibility = View.GONE
                        }

                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
        }

        // Taps on any site in the merge view come back through onItemClick.
        amsMergeApp.setMergeAppListener(this)

        // The network check runs only when the host is MainActivity.
        if (activity is MainActivity) {
            (activity as MainActivity).checkNetworkAndHideViews()
        }

        // getting settings from cache
        val apiDataInstance = APIData.getInstance() ?: APIData()
        // Settings are read from the local cache, and a new APIData is used when no shared
        // instance exists. A null at any link of the chain below yields a null store list.
        val settingsData: SettingsResponse? = apiDataInstance.getSettings(requireContext())
        val connectedStores = settingsData?.billing?.subscription_add_ons?.multisite_support_feature?.data?.multisite_connected_stores

        // A null or empty store list leaves the merge view without data.
        if (connectedStores.isNullOrEmpty()) {
        } else {
            // showToolSheet becomes true only when there are at least two stores and a parent
            // among them has showOnEveryLaunch equal to 1. For example, [parent with
            // showOnEveryLaunch 1, child] gives true, while a lone parent gives false whatever its
            // flag.
            var showToolSheet = false
            val list = connectedStores.toMutableList()

            if (list.size > 1) {
                for (i in list.indices) {
                    // Safely unboxing Integer to primitive int
                    val isParent = list[i].is_parent == 1
                    // Comparing with 1 makes a null is_parent count as not a parent.
                    if (isParent) {
                        val showOnEveryLaunch = list[i].showOnEveryLaunch == 1
                        if (showOnEveryLaunch) showToolSheet = true
                    }
                }
            }

            // The "multisite" preference is written as true only when showToolSheet stayed false.
            if (!showToolSheet) {
                requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    .edit {
                        putBoolean("multisite", true)
                    }
            }

            // Each pass of the loop below appends one SiteItem, in the same order as
            // connectedStores.
            val mutableList = mutableListOf<SiteItem>()

            for (store in connectedStores) {
                val siteItem = SiteItem()
                siteItem.clientId = store.client_id
                siteItem.secret = store.secret
                siteItem.countryIso = store.country_iso
                siteItem.countryName = store.country_name
                siteItem.appName = store.app_name
                siteItem.isParent = store.is_parent
                siteItem.showAppIcon = store.show_app_icon
                siteItem.showAppName = store.show_app_name
                siteItem.showCountryFlag = store.show_country_flag
                siteItem.showCountryName = store.show_country_name
                siteItem.showSiteUrl = store.show_site_url
                // If app_id is null, toString yields the text "null".
                siteItem.appId = store.app_id.toString()
                siteItem.selected = false

                // siteUrl is set only for values starting with "http", which also covers "https".
                // The full URL is stored with its scheme, and other values leave siteUrl at its
                // default.
                if (!store.site_url.isNullOrEmpty() && store.site_url!!.startsWith("http")) {
                    val displayUrl = store.site_url!!.replace("https://", "").replace("http://", "")
                    siteItem.siteUrl = store.site_url
                }

                // The country flag takes priority over the app icon. With show_country_flag 1 the
                // icon is the flag base plus the lowercased ISO code plus ".png", so base
                // ".../flags/" and ISO "IN" give ".../flags/in.png". Otherwise, with show_app_icon
                // 1, the path is aws_url/user_id/app_id/ followed by the display directory and the
                // lowercased image name. With neither flag set, iconUrl is untouched, and null
                // pieces appear as "null" in the templates.
                if (store.show_country_flag == 1) {
                    // settingsData cannot be null here, because a non-null connectedStores was
                    // read through it.
                    val flagBaseUrl = settingsData!!.aws_directory?.countriesFlagUrl?.flag_url
                    val isoCode = store.country_iso?.lowercase(Locale.getDefault())
                    siteItem.iconUrl = "${flagBaseUrl}${isoCode}.png"
                } else if (store.show_app_icon == 1) {
                    siteItem.iconUrl = "${settingsData!!.aws_url}/${store.user_id}/${store.app_id}/" +
                            "${settingsData.aws_directory?.appIcon?.display}${store.app_icon_image?.lowercase(Locale.getDefault())}"
                }

                mutableList.add(siteItem)

                // Initialize merge config for multisite settings
                val mergeAppConfig = MergeAppConfig()

                // A fresh config is built on every pass of the outer loop, each time from the full
                // connectedStores list. The view is then updated with the items added so far, so
                // only the last pass hands it every site.
                if (connectedStores.isNotEmpty()) {
                    // showLocations starts from the last parent store. The loop then overwrites
                    // title (only when non-empty), showLocations, showDistance and layoutStyle for
                    // each parent in turn, so the last parent wins. layoutStyle is 1 for
                    // "layout-1" and 0 for any other value, including null.
                    mergeAppConfig.showLocations = connectedStores.lastOrNull { it.is_parent == 1 }?.showLocations == 1
                    for (store in connectedStores) {
                        if (store.is_parent == 1) {
                            if (!store.title.isNullOrEmpty()) mergeAppConfig.title = store.title ?: ""
                            mergeAppConfig.showLocations = store.showLocations == 1
                            mergeAppConfig.showDistance = store.showDistance == 1
                            mergeAppConfig.layoutStyle = if (store.layout == "layout-1") 1 else 0
                        }

                        // Configure map markers if locations are enabled
                        if (mergeAppConfig.showLocations) {
                            store.mapCoordinates?.let { coordinates ->
                                if (coordinates.latitude != null && coordinates.longitude != null) {
                                    // The marker image URL is built from the settings' own user_id
                                    // and app_id, not the store's, and is empty when the store has
                                    // no marker image.
                                    val markerImageUrl =
                                        if (store.locationMarkerImage.isNullOrEmpty()) {
                                            ""
                                        } else {
                                            "${settingsData!!.aws_url}/${settingsData.user_id}/${settingsData.app_id}/${settingsData.aws_directory?.icons?.flaticon}${store.locationMarkerImage}"
                                        }

                                    // If mapMarkers is null the safe call adds nothing. Otherwise
                                    // the marker takes the first color entry of each color object,
                                    // falling back to the fixed hex values when any link is null.
                                    mergeAppConfig.mapMarkers?.add(
                                        MergeAppConfig.MapMarker(
                                            isParentSite = store.is_parent ?: -1,
                                            latitude = coordinates.latitude ?: 0.0,
                                            longitude = coordinates.longitude ?: 0.0,
                                            siteName = store.app_name ?: "",
                                            countryName = store.country_name ?: "",
                                            clientId = store.app_id.toString(),
                                            imageUrl = markerImageUrl,
                                            markerColor = store.locationMarkerColorObject
                                                ?.app_data
                                                ?.colors
                                                ?.get(0)
                                                ?.hex ?: "#838383",
                                            selectedMarkerColor = store.selectedLocationMarkerColorObject
                                                ?.app_data
                                                ?.colors
                                                ?.get(0)
                                                ?.hex ?: "#FF4848",
                                            isBlackIcon = store.isBlackIcon ?: 0
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                // Set initial data
                amsMergeApp.setMergeAppData(
                    mutableList.toMutableList(),
                    mergeAppConfig
                )
            }
        }
    }

    override fun onItemClick(site: SiteItem) {
        val mainApiUrl = AppConfig.mainApiUrl

        // When offline, the network_offline text is translated and shown as a toast, and
        // itemClickHandled stays false, so a later tap can still go through.
        if (AppConfig.isNetworkAvailable(requireContext())) {
            if (itemClickHandled == false) {
                itemClickHandled = true
                try {
                    // Save client credentials and configuration
                    PrefsHelper.savePref(requireContext(), site.clientId!!, "client_id")
                    PrefsHelper.savePref(requireContext(), site.secret!!, "client_secret")
                    PrefsHelper.savePref(requireContext(), "1", "multiSite")
                    // The stored name is siteUrl when it is non-empty, then appName, then an empty
                    // string.
                    PrefsHelper.savePref(
                        requireContext(),
                        site.siteUrl.takeIf { !it.isNullOrEmpty() } ?: site.appName ?: "",
                        "MergeAppName"
                    )

                    // Update authentication and session state
                    val mainApplication = requireActivity().applicationContext as MainApplication
                    // The master token in encrypted prefs and the in-memory auth token are both
                    // cleared, so neither still holds the previous site's value.
                    val sharedPrefs = mainApplication.getEncryptedSharedPrefs()
                    sharedPrefs.remove("masterToken")

                    AppUtils.authToken = ""

                    // Set selected flag
                    requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES",
                        Context.MODE_PRIVATE
                    ).edit {
                        putBoolean("multisite_selected", true)
                    }

                    // These in-memory credentials are switched to the chosen site alongside the
                    // saved prefs above.
                    AppUtils.senderId = site.clientId!!
                    AppUtils.apiSecret = site.secret!!
                    AppConfig.debugEnabled = true

                    // Clear cache if enabled
                    if (ColorUtils.clearCacheOnSelect) {
                        // The clear runs on the IO dispatcher without being awaited, so navigation
                        // below can proceed while tables are still being cleared.
                        CoroutineScope(Dispatchers.IO).launch {
                            AppDatabase.getInstance(requireContext()).clearAllTables()
                        }
                    }

                    // Clear translation database
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            // Failures to clear the translation database are only logged.
                            LanguageUtils.clearDatabase()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Clear API cache data
                    val apiInstance = APIData.getInstance() ?: APIData()
                    apiInstance?.apply {
                        // This clears the cached settings that onViewCreated read the store list
                        // from.
                        APIData.clearSettingsData(requireContext())
                    }

                    // Show progress indicator
                    binding.progressBarMerge.visibility = View.VISIBLE

                    // Navigate to SplashFragment
                    val bundle = Bundle()
                    // The new SplashFragment is created with "FromSkip" set to true and added
                    // through the base class's addFragment.
                    bundle.putBoolean("FromSkip", true)
                    val chatHostFragment = SplashFragment()
                    chatHostFragment.arguments = bundle

                    addFragment(chatHostFragment)
                } catch (e: Exception) {
                    // An exception at any step is only logged; earlier steps such as the saved
                    // credentials are not rolled back.
                    e.printStackTrace()
                }
            }
        } else {
            LanguageUtils.translateFromEnglish(getString(R.string.network_offline)) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun setLayout(leftBtnType: AMSTitleBar.LeftButton) {
        // The choice of left button is handed to the base class together with this fragment as
        // listener.
        showWithLeftButton(leftBtnType, this)
    }

    /**
     * Back presses are handled in handleBackPress; this callback takes no action.
     */
    override fun onNavigateBack() {

    }

    /**
     * Under HomeActivity this fragment is passed to navigateToFragment and the bottom bar
     * visibility is refreshed. Under any other host the support back stack is popped, and errors
     * are only logged.
     */
    override fun handleBackPress() {
        try {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).navigateToFragment(this)
                (requireActivity() as HomeActivity).updateBottomBarVisibility()
            } else
                requireActivity().supportFragmentManager.popBackStack()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The right-button and search callbacks below are required by TitleBarActionListener and take
     * no action in this fragment.
     */
    override fun onItemSelected(itemType: AMSTitleBar.RightButton) {

    }

    override fun onSearchSubmitted(textValue: String) {
    }

    override fun onClearSearch() {
    }
}
