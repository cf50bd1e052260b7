/*
 * Lists the user's apps, lets them open one, continue with default credentials, search, or log
 * out, and each of those choices ends by starting MainActivity. onViewCreated must run first,
 * because it reloads the admin token, binds the views, builds the AdminViewModel, registers this
 * fragment as the view model's search filter and starts feeding paged data into the list adapter.
 * Choosing an app or continuing writes client credentials to preferences before launching
 * MainActivity. Logout resets those credentials to "0", the same marker continueToMain reads as
 * "none stored".
 */
package app.consent

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.lorbevio.android.MainActivity
import app.lorbevio.android.MainApplication
import app.lorbevio.android.R
import app.lorbevio.android.base.BaseActivity
import app.lorbevio.android.ui.activities.AuthActivity
import app.base.RepositoryViewModelFactory
import network.AdminInterface
import app.lorbevio.network.AppUtils
import app.lorbevio.viewmodel.AdminViewModel
import app.mlkit.ThemeColors
import logging.AppLogger
import ams.AMSItem
import ams.AMSListener
import search.SearchFilter
import settings.removePref
import settings.saveClientCredentials
import utils.startBrowserUrl
import com.obvomex.baselibrary.myapp.AMSMyAppsView
import kotlinx.coroutines.launch

/**
 * [MyAppsFragment] class to show multiple apps created by a user.
 */
class MyAppsFragment : Fragment(), AMSListener, SearchFilter {

    companion object {
        /**
         * The constant DEFAULT_VALUE.
         */
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Assigned in onViewCreated, so any listener callback that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AdminViewModel
    private lateinit var amsApp: AMSMyAppsView
    private lateinit var viewStatus: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_apps, container, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the in-memory token is empty or "0", it is reloaded from encrypted preferences, and
        // orEmpty keeps it non-null if no token was saved.
        if (AppUtils.refreshToken.isEmpty() || AppUtils.refreshToken == "0") {
            AppUtils.refreshToken = (requireContext().applicationContext as MainApplication).encryptedSharedPrefs.getString(
                "admin_token"
            ).orEmpty()
        }
        amsApp = view.findViewById<AMSMyAppsView>(R.id.ams_my_app)!!
        viewStatus = view.findViewById<View>(R.id.view_status)!!
        amsApp.setListener(this)
        viewStatus.layoutParams = (viewStatus.layoutParams).apply {
            height = ThemeColors.sizeScale.toInt()
        }

        // The view model gets its API service through this factory, and ViewModelProvider returns
        // the same instance across configuration changes for this fragment.
        val factory = RepositoryViewModelFactory(AdminInterface.getApiService())
        viewModel = ViewModelProvider(this, factory).get(
            AdminViewModel::class.java
        )
        viewModel.searchFilter = this
        setupListView()

        // This completes the chain started by loadData: viewModel.logout posts to logoutResult,
        // and only a successful result runs the local logout.
        viewModel.logoutResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccessful) {
                logout()
            }
        }
        if (requireActivity() is AuthActivity) {
            val activity = requireActivity() as AuthActivity
            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val currentNetwork = connectivityManager.activeNetwork
            val caps = currentNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
            if (caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                activity.allAps.visibility = View.GONE
            } else {
                activity.allAps.visibility = View.GONE
            }
        }
    }

    override fun onExtraAction() {
    }

    override fun setupGridView() {
        // The grid is filled only when the active network has Wi-Fi or cellular transport, and
        // with any other transport, or no network, it stays empty.
        var isConnected = false
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
            ?.let { networkCapabilities ->
                if ((networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ))
                ) {
                    isConnected = true
                }
            }
        if (isConnected) {
            // Collection is tied to the fragment's lifecycleScope, so it stops when the fragment
            // is destroyed.
            lifecycleScope.launch {
                viewModel.pagedData.collect { myApps ->
                    amsApp.mainGridAdapter.submitData(myApps)
                }
            }
        }
    }

    override fun onAppSelected(amsItem: AMSItem) {
        // Stored login and site state is cleared only when the host is a BaseActivity, while the
        // new credentials below are saved either way.
        if (requireActivity() is BaseActivity) {
            val activity = requireActivity() as BaseActivity
            removePref(activity, "multisite")
            removePref(activity, "multisite_selected")
            removePref(activity, "isLoggedIn")
            removePref(activity, "login_data")
            removePref(activity, "user_profile_data")
        }

        // The non-null assertions throw if the selected item lacks a client id or secret, and in
        // that case MainActivity is not started.
        requireContext().saveClientCredentials(amsItem.clientId!!, amsItem.clientSecret!!)

        requireActivity().startActivity(Intent(context, MainActivity::class.java))
    }

    override fun onLogoutClicked() {
        logout()
    }

    override fun continueToMain() {
        // Falls back to the default credentials when none have been stored yet
        if (requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("client_id", "0").toString() == "0" &&
            requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("client_secret", "0").toString() == "0"
        ) {
            // Default credentials are written only when both stored values equal "0", which is the
            // getString default and also what logout writes, so a half-filled pair is kept as is.
            requireContext().saveClientCredentials(AppUtils.defaultClientId, AppUtils.defaultClientSecret)
        }
        val intent = Intent(context, MainActivity::class.java)
        startActivity(intent)
    }

    fun logout() {
        AppLogger.log("Custom", "Inside logout success")
        // Clearing the in-memory token as well as the stored one means a later onViewCreated finds
        // nothing to reload.
        AppUtils.refreshToken = ""
        (requireActivity().applicationContext as MainApplication).encryptedSharedPrefs.remove(
            "admin_token"
        )
        context?.saveClientCredentials("0", "0")
        // NEW_TASK with CLEAR_TASK removes every existing activity, so back navigation cannot
        // return to the signed-in screens, and finish closes the current host too.
        startActivity(Intent(requireContext(), MainActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        requireActivity().finish()
    }

    override fun onSearchTextChanged(text: String) {
        // The keyboard is hidden only while both the fragment view and its host activity are
        // present.
        viewModel.searchQuery = text
        view?.let { currentView ->
            activity?.let { hostActivity ->
                (hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(currentView.windowToken, 0)
            }
        }
    }

    override fun clearSearch() {
        view?.let { currentView ->
            activity?.let { hostActivity ->
                (hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(currentView.windowToken, 0)
            }
        }
        // Resetting the query to an empty string leaves the view model with no search text.
        viewModel.searchQuery = ""
    }

    override fun setupListView() {
        // Called once from onViewCreated, and the list adapter receives every PagingData the view
        // model emits for as long as the fragment lives.
        lifecycleScope.launch {
            viewModel.pagedData.collect { myApps ->
                amsApp.mainListAdapter.submitData(myApps)
            }
        }
    }

    override fun loadData() {
        // The name suggests loading, but this only asks the view model to log out, and the result
        // arrives through the logoutResult observer.
        viewModel.logout()
    }

    override fun openWebsite() {
        requireContext().startBrowserUrl("https://dashboard.example/")
    }
}
