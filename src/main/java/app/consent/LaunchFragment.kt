/*
 * Acts as the launch screen's router. It reads the cached settings JSON from preferences, passes
 * it to ColorUtils, then inspects the billing add-ons, the multisite store list and stored flags
 * to decide where to go next. The possible targets are a MultiSiteFragment, a switch to a default
 * multisite store followed by SplashFragment, a ConsentFragment, a LoginFragment or HomeActivity.
 * Each routing step runs inside try/catch, so a failure only prints a stack trace and leaves this
 * screen showing. Pressing back here closes the task instead of returning to an earlier screen.
 */
package app.consent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.base.BaseRepository
import app.lorbevio.android.databinding.FragmentLaunchScreenBinding
import app.lorbevio.android.MainApplication
import app.lorbevio.android.R
import app.lorbevio.android.base.AppDatabase
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.settingsResponse.MultisiteConnectedStores
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import app.lorbevio.android.ui.activities.HomeActivity
import app.lorbevio.network.ApiClient
import app.lorbevio.network.AppUtils
import app.lorbevio.viewmodel.SplashViewModel
import app.mlkit.LanguageUtils
import app.splash.repository.SplashRepository
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.AppConfig
import settings.ColorUtils
import settings.PrefsHelper

class LaunchFragment : BaseFragment<SplashViewModel, ViewBinding, BaseRepository>() {


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Inflate layout as ConstraintLayout and wrap it in generated binding
        val view = inflater.inflate(
            R.layout.fragment_launch_screen,
            container,
            false
        )
        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // type throws here, before the binding is built.
        return FragmentLaunchScreenBinding(view as ConstraintLayout)
    }


    override fun createRepository(): BaseRepository {
        val apiService = ApiClient.createApiService()
        // The repository gets a fresh API service from ApiClient, and its two other constructor
        // arguments are passed as null.
        return SplashRepository(apiService, null, null)
    }

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as the lifecycle owner limits the callback to the time the
        // fragment is alive. finishAffinity ends this activity and the ones below it with the same
        // affinity, so back exits rather than revealing an earlier screen.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        requireActivity().finishAffinity()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        try{
        // A null parse result reaches the catch block no later than the first read of billing, so
        // no navigation happens when nothing usable is cached.
        val cachedJson = PrefsHelper.getStringPref(requireContext(), "settingsData")
        val settingsResponse = Gson().fromJson(cachedJson, SettingsResponse::class.java)
        ColorUtils.saveSettings(settingsResponse, requireContext())

        // navigateNextScreen treats the value "0" as "consent not yet given" and shows the consent
        // form only in that case.
        var consentForm = PrefsHelper.getStringPref(requireContext(), "consentData")

            // This override runs whatever the multisite status or debug flag is. If a parent store
            // is flagged to show on every launch, consent is forced back to "0", so the consent
            // form appears again on each launch whenever that feature is enabled.
            if (settingsResponse.billing?.subscription_add_ons?.multisite_support_feature?.data?.multisite_connected_stores != null) {
                val list = settingsResponse.billing?.subscription_add_ons?.multisite_support_feature?.data?.multisite_connected_stores!!.toMutableList()
                val hasShowEveryOnEveryLaunch = hasParentShownOnEveryLaunch(list)
                if (hasShowEveryOnEveryLaunch) consentForm = "0"
            }

            if (settingsResponse.billing != null){
                // Multisite routing applies only while AppConfig.debugEnabled is false.
                // openMultiSiteDefault sets that flag to true, so any later pass through here in
                // the same process goes straight to navigateNextScreen.
                if (settingsResponse.billing?.subscription_add_ons?.multisite_support_feature?.status != null && AppConfig.debugEnabled==false){
                    if (settingsResponse.billing?.subscription_add_ons?.multisite_support_feature?.status==1) {
                        var connectedStores: List<MultisiteConnectedStores>? = emptyList()
                        if (settingsResponse.billing?.subscription_add_ons?.multisite_support_feature?.data!=null){
                            if (settingsResponse.billing?.subscription_add_ons?.multisite_support_feature?.data?.multisite_connected_stores!=null){
                                connectedStores = settingsResponse.billing?.subscription_add_ons?.multisite_support_feature?.data?.multisite_connected_stores
                                if (connectedStores != null && connectedStores.isNotEmpty()) {
                                    val list = connectedStores.toMutableList()
                                    // With two stores and the parent marked showOnEveryLaunch = 1,
                                    // the start picker opens. With only one store, the helper
                                    // returns false and the first-launch checks run instead.
                                    val hasShowEveryOnEveryLaunch2 = hasParentShownOnEveryLaunch(list)
                                    if (hasShowEveryOnEveryLaunch2) {
                                        openStartFragment()
                                    } else {
                                        if (connectedStores != null && connectedStores.isNotEmpty()) {
                                            val list2 =
                                                connectedStores.toMutableList() as ArrayList<MultisiteConnectedStores>
                                            val hasShowOnFirstLaunch =
                                                hasParentShownOnFirstLaunch(list2)
                                            // This opens the picker when a parent is flagged for
                                            // first launch and the "multisite" preference is still
                                            // false.
                                            if (hasShowOnFirstLaunch && !PrefsHelper.getBooleanPref(
                                                    requireContext(),
                                                    "multisite"
                                                )
                                            ) {
                                                    openStartFragment()
                                                } else {
                                                    // This branch runs when the first-launch flag is
                                                    // false or "multisite" is already true. Recomputing
                                                    // both values means the auto-switch below fires only
                                                    // when both are true and no store has been selected
                                                    // yet.
                                                    var hasShowOnFirstLaunch2 = false
                                                    var multiSiteActive = false
                                                    if (connectedStores != null && connectedStores.isNotEmpty()) {
                                                        val list3 =
                                                            connectedStores.toMutableList() as ArrayList<MultisiteConnectedStores>
                                                        hasShowOnFirstLaunch2 =
                                                            hasParentShownOnFirstLaunch(list3)
                                                        multiSiteActive =
                                                            PrefsHelper.getBooleanPref(
                                                                requireContext(),
                                                                "multisite"
                                                            )
                                                    }
                                                    val isMultisiteSelected =
                                                        PrefsHelper.getBooleanPref(
                                                            requireContext(),
                                                            "multisite_selected"
                                                        )

                                                    if (hasShowOnFirstLaunch2 && multiSiteActive && !isMultisiteSelected) {
                                                        // Filter parent stores only
                                                        val parentStores =
                                                            connectedStores?.filter { it.is_parent == 1 }
                                                        // The filter can't be empty here, because
                                                        // hasShowOnFirstLaunch2 is true only after a parent
                                                        // entry was found. The first parent in list order
                                                        // supplies the credentials, and missing fields
                                                        // become empty strings.
                                                        val store = parentStores?.get(0)
                                                        val clientId = store?.client_id ?: ""
                                                        val secret = store?.secret ?: ""
                                                        val appName = store?.app_name ?: ""

                                                        openMultiSiteDefault(
                                                            clientId,
                                                            secret,
                                                            appName
                                                        )
                                                    } else {
                                                        navigateNextScreen(
                                                            settingsResponse,
                                                            consentForm
                                                        )
                                                    }
                                                }
                                            } else {
                                                navigateNextScreen(settingsResponse, consentForm)
                                            }
                                        }
                                    } else {
                                        navigateNextScreen(settingsResponse, consentForm)
                                    }
                                } else {
                                    navigateNextScreen(settingsResponse, consentForm)
                                }
                            } else {
                                navigateNextScreen(settingsResponse, consentForm)
                            }
                    } else {
                        navigateNextScreen(settingsResponse,consentForm)
                    }
                } else {
                    navigateNextScreen(settingsResponse,consentForm)
                }
            }else{
                navigateNextScreen(settingsResponse,consentForm)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The isAdded guard skips the transaction if the fragment has already been detached. The
     * "fromStart" argument tells MultiSiteFragment it was opened from launch.
     */
    private fun openStartFragment() {
        try {
            if (isAdded) {
                val fragment = MultiSiteFragment()
                val bundle = Bundle()
                bundle.putBoolean("fromStart", true)
                fragment.setArguments(bundle)
                addFragment(fragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * This returns true only for lists with more than one store where some entry has is_parent ==
     * 1 and showOnEveryLaunch == 1. A single qualifying store returns false. Callers pass
     * toMutableList results, which the cast expects to be an ArrayList.
     */
    fun hasParentShownOnEveryLaunch(list: List<MultisiteConnectedStores>): Boolean {
        var result = false
        val list1 = list as ArrayList<MultisiteConnectedStores>
        if (list1.size > 1) {
            var foundMatch = false

            for (i in list1.indices) {
                val item = list1[i]
                if (item.is_parent == 1 && item.showOnEveryLaunch == 1) {
                    foundMatch = true
                    break
                }
            }

            result = foundMatch
        }
        return result
    }

    companion object {
        /**
         * This is the same scan as hasParentShownOnEveryLaunch, but it tests showOnFirstLaunch.
         * Living in the companion object, it can be called without a fragment instance.
         */
        fun hasParentShownOnFirstLaunch(list: ArrayList<MultisiteConnectedStores>): Boolean {
            var foundMatch = false

            if (list.size > 1) {
                for (i in list.indices) {
                    val item = list[i]
                    if (item.is_parent == 1 && item.showOnFirstLaunch == 1) {
                        foundMatch = true
                        break
                    }
                }
            }
            return foundMatch
        }
    }


    /**
     * This switches the app to the given store's credentials and restarts the flow through
     * SplashFragment. Without a network connection, nothing is stored and only a toast appears.
     */
    private fun openMultiSiteDefault(clientId: String, clientSecret: String, appName: String) {
        if (AppConfig.isNetworkAvailable(requireContext())) {
            try {
                // savePref takes the value first and the key second. These entries are read under
                // "client_id", "client_secret", "multiSite" and "MergeAppName".
                PrefsHelper.savePref(requireContext(), clientId, "client_id")
                PrefsHelper.savePref(requireContext(), clientSecret, "client_secret")
                PrefsHelper.savePref(requireContext(), "1", "multiSite")
                PrefsHelper.savePref(requireContext(), appName, "MergeAppName")
                (requireActivity().applicationContext as MainApplication).encryptedSharedPrefs.removeValue(
                    "masterToken"
                )
                // The previous session's token is removed from encrypted storage and from memory,
                // so the next requests authenticate with the new store's credentials.
                AppUtils.authToken = ""
                requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .edit {
                        // This writes the same key name that the launch check reads as
                        // "multisite_selected", marking that a store has now been chosen.
                        putBoolean("multisite_selected", true)
                    }


                AppUtils.senderId = clientId
                AppUtils.apiSecret = clientSecret
                // Setting this flag also makes later passes through onViewCreated skip the
                // multisite branches.
                AppConfig.debugEnabled = true
                if (ColorUtils.isMultiSiteDefault) {
                    // The tables are cleared on a background coroutine that isn't awaited, so
                    // SplashFragment may be added before the clear finishes.
                    CoroutineScope(Dispatchers.IO).launch {

                        AppDatabase.getInstance(requireContext()).clearAllTables()
                    }
                }
                // An APIData instance is created if none exists, ahead of the static
                // clearSettingsData call.
                if (APIData.getInstance() == null) {
                    APIData()
                }
                APIData.clearSettingsData(requireContext())
                if (isAdded) {
                    val splashFragment = SplashFragment()
                    addFragment(splashFragment)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The offline message is translated asynchronously, and the toast is shown from the
            // callback.
            LanguageUtils.translateFromEnglish(getString(R.string.network_offline)) { toast ->
                Toast.makeText(
                    requireContext(),
                    toast,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Consent takes priority over login. For example, consent status 1, form_bool 1 and
     * consentData "0" open ConsentFragment and return. Any other combination falls through to the
     * login rules.
     */
    private fun navigateNextScreen(settingsResponse: SettingsResponse, consentData: String) {
        try {
            if (settingsResponse.billing?.subscription_add_ons?.consent_form_feature?.status == 1) {
                if (settingsResponse.billing?.subscription_add_ons?.consent_form_feature?.data?.form_bool == 1) {
                    if (consentData == "0") {
                        if (isAdded) {
                            val fragment: Fragment = ConsentFragment()
                            addFragment(fragment)
                        }
                        return
                    }
                }
            }

            // A null login_settings block yields false here, which means login is treated as
            // enabled.
            val loginDisabled =
                settingsResponse.general1?.login_settings?.disable_login_signup_module == 1
            val isLoggedIn = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )
                .getBoolean("isLoggedIn", false)

            // A disabled login module or an existing session both lead directly to HomeActivity.
            if (loginDisabled || isLoggedIn) {
                // navigate to HomeActivity
                if (activity != null && isAdded) {
                    val intent = Intent(requireActivity(), HomeActivity::class.java)
                    // NEW_TASK with CLEAR_TASK starts HomeActivity in a fresh task, and finish()
                    // also removes this activity, so back cannot return to the launch flow.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    requireActivity().finish()
                }
            } else {
                val isLoginFirst =
                    settingsResponse.general1?.login_settings?.is_login_first_screen == 1
                // Only an explicit 0 counts as disabled. A missing value leaves guest browsing
                // allowed and leads to HomeActivity.
                val guestBrowsingDisabled =
                    settingsResponse.general1?.login_settings?.guest_browsing_allowed_bool == 0

                // The login screen is shown when login must come first or when guests aren't
                // allowed. Otherwise the user enters HomeActivity as a guest.
                if (isLoginFirst || guestBrowsingDisabled) {
                    if (isAdded) {
                        val fragment = LoginFragment()
                        addFragment(fragment)
                    }
                } else {
                    // navigate to HomeActivity
                    if (activity != null && isAdded) {
                        val intent = Intent(requireActivity(), HomeActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        requireActivity().finish()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
