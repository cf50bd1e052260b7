package z5

import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvomex.baselibrary.custompages.AMSPageDetailView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import dimens.AppDimens
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.r
import kotlin.jvm.internal.Ref
import sd.u_2
import theme.ThemeDimens
import z9.t

/*
* Callback wrapper that runs each listener's work against the wrapped target object.
* */
class DelegatingCallback(val target: Any) :
    Sentry.OptionsConfiguration<SentryAndroidOptions>,
    OnApplyWindowInsetsListener,
    SwipeRefreshLayout.OnRefreshListener,
    aa.b_2.a_2<Any?>,
    t.a_2<Any?, Any?>,
    GoogleMap.OnCircleClickListener,
    io.sentry.util.b_2.a_2<Any?> {

    /**
     * Refreshes the page when a Wi-Fi or cellular network is available and otherwise
     * runs the offline handling, with pull-to-refresh disabled meanwhile.
     */
    override fun onRefresh() {
        // Each override casts the wrapped target to the type it expects, so a target of any other
        // type throws ClassCastException here.
        target as AMSPageDetailView

        // Pull-to-refresh stays disabled until the load or offline handling below has run, so a
        // second swipe cannot start a refresh that overlaps this one.
        target.swipeRefreshLayout?.isEnabled = false
        target.swipeRefreshLayout?.isRefreshing = false

        val connectivitymanager =
            target.pageContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A network counts as online only if it has Wi-Fi or cellular transport; with no active
        // network or no capabilities the result is false.
        val hasInternet: Boolean = connectivitymanager.activeNetwork?.let { network ->
            connectivitymanager.getNetworkCapabilities(network)?.let { networkCapabilities ->
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            }
        } ?: false

        if (hasInternet) {
            target.loadPage()
        } else target.showNoInternet()

        // The listener is notified whether the page loaded or the offline view was shown.
        target.refreshListener?.onRefreshed()
        target.swipeRefreshLayout?.isEnabled = true
    }

    /**
     * Logs a warning when the envelope submission timed out.
     *
     * @param hint the hint to check
     */
    override fun accept(hint: Any?) {
        target as r
        hint as io.sentry.hints.h_2
        // The warning is logged only when the hint reports that the wait did not succeed.
        if (!hint.e()) {
            target.e.d(
                SentryLevel.WARNING,
                "Timed out waiting for envelope submission."
            )
        }
    }

    /**
     * Records every event in the cursor as dropped because its retries ran out.
     *
     * @param cursor the rows read from the store
     */
    override fun apply(cursor: Any?): Any? {
        target as t
        cursor as Cursor
        // Column 0 is read as the event id and column 1 as a string passed with it; an empty
        // cursor records nothing.
        while (cursor.moveToNext()) {
            target.h(
                cursor.getInt(0), v9.c_2.a_2.MAX_RETRIES_REACHED, cursor.getString(1)
            )
        }
        // The result carries no data, so callers always get null.
        return null
    }

    /**
     * Sets the Sentry environment and the DSN that belongs to it.
     *
     * @param options the Sentry options to configure
     */
    override fun configure(options: SentryAndroidOptions) {
        target as Ref.ObjectRef<*>
        // Any value other than exactly "production", including a differently cased one, selects
        // the development DSN.
        options.environment = target.element as String
        if (target.element != "production") {
            options.dsn =
                "https://<dev-public-key>@<org-id>.ingest.us.sentry.io/<dev-project-id>"
        } else {
            options.dsn =
                "https://<public-key>@<org-id>.ingest.us.sentry.io/<project-id>"
        }
    }

    /**
     * Pads the view for the system bars and stores the top inset (140 when it is zero)
     * and the bottom inset for later layout use.
     *
     * @param view the view receiving the insets
     * @param insets the window insets to apply
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        target as Ref.IntRef

        // 7 selects the system bars
        val statusBarHeight = insets.getInsets(7)
        // The top inset is kept in the shared ref so the caller can read it after insets are
        // applied.
        target.element = statusBarHeight.top

        // Top padding is zero because the top inset is stored for the title bar instead of padding
        // the view.
        view.setPadding(
            statusBarHeight.left, 0, statusBarHeight.right, statusBarHeight.bottom
        )
        if (target.element == 0)
            // A zero top inset, for example when no status bar is reported, falls back to 140 so
            // the title bar still gets a height.
            target.element = 140
        AppDimens.sizeScale = target.element
        ThemeDimens.titleBarHeight = AppDimens.sizeScale
        AppDimens.spacing = statusBarHeight.bottom
        ThemeDimens.bottomInset = statusBarHeight.bottom
        // Returning CONSUMED stops these insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }

    override fun d(): Any? {
        target as z9.d_2
        return target.k()
    }

    /**
     * Passes the clicked circle to the last click listener found among the map nodes.
     *
     * @param circle the map circle
     */
    override fun onCircleClick(circle: Circle) {
        target as sd.y_2
        var clickListener: ((Circle) -> Unit)? = null
        var lastListener: ((Circle) -> Unit)? = null
        val iterator = target.e.iterator()
        // The loop stops on a circle node when the clicked circle is null; otherwise the last
        // listener node in the list wins.
        while (true) {
            if (!iterator.hasNext()) {
                clickListener = lastListener
                break
            }
            val node = iterator.next()
            // a circle node holds no circle here, so it only matches a missing one
            if (node is sd.h_2 && circle == null) {
                break
            }
            if (node is u_2) {
                lastListener = node.a.value as ((Circle) -> Unit)?
            }
        }
        clickListener?.invoke(circle)
    }
}
