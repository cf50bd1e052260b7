/*
 * Holds three Android callbacks. The first handles pull-to-refresh on a custom page list and
 * retries only over Wi-Fi or cellular. The second records the top system-bar inset in shared app
 * state. The third forwards a my-location tap on a map to a stored function.
 */
package app.ui.listeners

import android.content.Context
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvomex.baselibrary.custompages.AMSCustomPageListView
import com.google.android.gms.maps.GoogleMap
import kotlin.jvm.internal.Ref
import sd.f0_2
import app.common.AppState
import app.common.ThemeResources
import settings.ColorUtils

class PageRefreshListener internal constructor(private val pageListView: AMSCustomPageListView) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // The refresh indicator is cleared at once, before connectivity is checked or any retry
        // starts.
        pageListView.swipeRefreshLayout!!.isRefreshing = false
        val activity = pageListView.activityContext!!
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var connected = false

        val network = cm.activeNetwork
        // connected stays false with no active network, no capabilities, or only other transports
        // such as Ethernet.
        if (network != null) {
            val cap = cm.getNetworkCapabilities(network)
            if (cap != null) {
                connected = cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            }
        }

        if (connected) {
            pageListView.noInternetImage?.visibility = View.GONE
            pageListView.pageListener?.onRetry()
        } else {
            // Offline shows the no-internet image and hides the item list; the connected branch
            // hides the image but leaves the list's visibility as it is.
            pageListView.noInternetImage?.setImageResource(ThemeResources.noInternetIcon())
            pageListView.noInternetImage?.visibility = View.VISIBLE
            pageListView.pageItemsRecycler.visibility = View.GONE
        }
    }
}

/**
 * Pads the view on the left, right and bottom by the system-bar insets but sets top padding to 0,
 * and keeps the top inset in the ref and in global fields.
 */
class TitleBarInsetsListener(private val titleBarHeight: Ref.IntRef) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        titleBarHeight.element = inset.top
        v.setPadding(inset.left, 0, inset.right, inset.bottom)
        ColorUtils.titleBarInsetTop = titleBarHeight.element
        // AppState copies the value from ColorUtils, so both hold the same top inset.
        AppState.titleBarHeight = ColorUtils.titleBarInsetTop
        // Returning CONSUMED keeps these insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }
}

/**
 * A map callback that runs when the user taps the my-location dot; it passes the Location
 * unchanged to the function at mListener.b.f_4.value.
 */
class ViewCallbacks(private val `mListener`: f0_2) : GoogleMap.OnMyLocationClickListener {
    override fun onMyLocationClick(p1: Location) {
        `mListener`.b.f_4.value.invoke(p1)
    }
}
