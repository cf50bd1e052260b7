package app.lorbevio.android.ui.activities

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import common.NetworkViewModel
import settings.AppConfig

/**
 * Reports the device's connection to [viewModel] (isConnected): the state at start, then each
 * change, while [activity] lives.
 */
class NetworkConnectionMonitor(private val activity: ComponentActivity, private val viewModel: NetworkViewModel) :
    ConnectivityManager.NetworkCallback(), DefaultLifecycleObserver {

    private val connectivityManager =
        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    init {
        // Seeded at once so observers have a value before any callback; set directly, so the
        // monitor must be built on the main thread.
        viewModel.isConnected.value = AppConfig.isNetworkAvailable(activity)
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), this)
        activity.lifecycle.addObserver(this)
    }

    /**
     * Network callbacks arrive off the main thread, hence postValue here and below.
     */
    override fun onAvailable(network: Network) {
        viewModel.isConnected.postValue(true)
    }

    /**
     * Losing one network need not mean offline (Wi-Fi drops while mobile data stays), so the state
     * is re-read instead of posting false.
     */
    override fun onLost(network: Network) {
        viewModel.isConnected.postValue(AppConfig.isNetworkAvailable(activity))
    }

    /**
     * Unregisters with the activity's end; the registered callback would otherwise keep the
     * activity referenced.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        connectivityManager.unregisterNetworkCallback(this)
    }
}
