/*
 * One listener object serves several callback interfaces: pull-to-refresh, a provider-ready
 * callback that wires an analytics listener into a proxy, two owner-driven hooks, a network-error
 * recorder, and map clicks. Nothing is shared between the methods but owner, and each method reads
 * owner as a different type.
 */
package app.webview.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.obvomex.baselibrary.webview.AMSWebView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

import logging.AppLogger
import e5.w_2
import io.sentry.w0_2

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * owner is typed Any, and each override casts it to the type that method needs, so a method can
 * only be used when owner really is that type; otherwise the cast throws ClassCastException.
 */
class BrowserCallbackListener(val owner: Any) : SwipeRefreshLayout.OnRefreshListener,
    aa.b_2.a_2<Any?>,
    id.a_2.a_3<hc.a_2>,
    GoogleMap.OnMapClickListener,
    io.sentry.v0_2.b_2<Any?> {

    /**
     * Refreshing is switched off and the spinner cleared before the network check, then turned
     * back on at the end in every case, including when hostContext is null and the check is
     * skipped.
     */
    override fun onRefresh() {
        val amsWebView = owner as AMSWebView
        amsWebView.swipeRefreshLayout?.setEnabled(false)
        amsWebView.swipeRefreshLayout?.setRefreshing(false)
        val context = amsWebView.hostContext
        if (context != null) {
            val systemService =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null active network, or capabilities with neither Wi-Fi nor cellular transport,
            // counts as offline; for example, a link that is only Ethernet leads to showNoNetwork.
            val activeNetwork = systemService.activeNetwork
            val networkCapabilities =
                if (activeNetwork != null) systemService.getNetworkCapabilities(activeNetwork) else null
            // Online only over Wi-Fi or cellular
            val isNetworkAvailable =
                activeNetwork != null && networkCapabilities != null && (networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                ) || networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ))
            if (isNetworkAvailable) {
                amsWebView.hideNoNetwork()
                // The browser is marked online again before reload, so the reload runs after the
                // offline flag is cleared.
                amsWebView.browser?.setOffline(false)
                amsWebView.browser?.reload()
            } else {
                amsWebView.showNoNetwork()
            }
        }
        amsWebView.swipeRefreshLayout?.setEnabled(true)
    }

    /**
     * Returns whatever x0 gives when called on owner as a w0_2.
     */
    override fun b(): Any? {
        return (owner as w0_2).x0()
    }

    /**
     * Registers the listener on the connector under "clx" and, if that returns null, under
     * "crash"; with a handle, it builds the breadcrumb source and event logger and installs them,
     * and with none it only logs.
     */
    override fun c(provider: id.b_2<hc.a_2>) {
        val proxy = owner as mc.a_2
        val logger = ce.f_2.g
        logger.h("AnalyticsConnector now available.")
        val connector: hc.a_2 = provider.get()
        val eventLogger = lb.d_2(connector)
        val listener = mc.b_2()
        var handle = connector.b("clx", listener)
        if (handle == null) {
            // Level 3 is Log.DEBUG, so this message is written only when debug logging is enabled
            // for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null
                )
            }
            // Fall back to the older origin
            handle = connector.b("crash", listener)
            // The warning is logged only when the "crash" fallback succeeds, not when both
            // attempts fail.
            if (handle != null) {
                AppLogger.warn(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (handle != null) {
            logger.h("Registered Firebase Analytics listener.")
            val breadcrumbSource = w_2()
            val blockingLogger = oc.c_2(eventLogger, TimeUnit.MILLISECONDS)
            // Holding the proxy lock over the copy and all four assignments keeps any code that
            // also locks proxy from seeing the handlers copied but the fields not yet set.
            synchronized(proxy) {
                // Each handler already held in proxy.c is passed to the new breadcrumb source
                // before the source replaces the old one.
                for (handler in proxy.c as ArrayList<pc.a_2>) {
                    breadcrumbSource.a(handler)
                }
                listener.b = breadcrumbSource
                listener.a = blockingLogger
                proxy.b = breadcrumbSource
                proxy.a = blockingLogger
            }
        } else {
            logger.j("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    /**
     * Calls initializer.c.a with 1 for each element returned by initializer.b.z(); an empty list
     * does nothing, and the result is always null.
     */
    override fun d(): Any? {
        val initializer = owner as y9.o_2
        for (context in initializer.b.z() as List<s9.s_2>) {
            initializer.c.a(context, 1)
        }
        return null
    }

    /**
     * Not part of any interface here: it reaches the sender's enclosing transport, passes its
     * logger, the hint class and the hint to E, then records a NETWORK_ERROR client report with
     * sender.i.
     */
    fun recordNetworkError(hint: Any?) {
        val sender = owner as io.sentry.transport.b_2.b_3
        val transport = sender.`this$0`
        androidx.activity.q_2.E(transport.k.getLogger(), io.sentry.hints.j_2::class.java, hint)
        transport.k.getClientReportRecorder().b(io.sentry.clientreport.e_2.NETWORK_ERROR, sender.i)
    }

    /**
     * The callback is read from the state value at click time, so the latest one stored there
     * receives the tapped position.
     */
    override fun onMapClick(latLng: LatLng) {
        ((owner as sd.f0_2).b.b_4.value as (LatLng) -> Unit).invoke(latLng)
    }
}
