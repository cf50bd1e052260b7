/*
 * Routes a click to one of several actions chosen by the integer kind fixed at construction,
 * casting the stored target to the type that action needs. Kind 0 handles a no-internet fragment:
 * it shows the host activity's images group and opens a splash screen. Kinds 1 and 2 call optional
 * callbacks on a settings view and a side menu. Any other kind opens a fixed web address from the
 * title bar's context.
 */
package app.consent

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import app.lorbevio.android.MainActivity
import com.obvomex.baselibrary.settings.AMSSettingView
import com.obvomex.baselibrary.sidemenu.AMSSideMenuView
import com.obvomex.baselibrary.titlebar.AMSWebViewTitleBar
import settings.AppConfig

/**
 * Click listener shared by several views; [kind] selects the action performed on [target].
 */
internal class ClickDispatcher(
    private val target: Any,
    private val kind: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The cast sits outside the try block, so a target that does not match its kind
                // throws a ClassCastException from onClick.
                val fragment = target as NoInternetFragment
                AppConfig.logMessage("onclick")
                try {
                    // When the fragment is not attached to an activity, nothing happens.
                    if (fragment.isAdded) {
                        if (fragment.activity is MainActivity) {
                            (fragment.activity as MainActivity).imagesGroup.visibility = View.VISIBLE
                        }
                        fragment.addFragment(SplashFragment())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                val settingView = target as AMSSettingView
                val listener = settingView.settingsCallback
                // A null callback makes the click a no-op. The same holds for the side menu
                // listener below.
                listener?.onSettingsClick()
            }

            2 -> {
                val sideMenu = target as AMSSideMenuView
                val listener = sideMenu.listener
                listener?.onDismiss()
            }

            else -> {
                // Every kind other than 0, 1 and 2 ends up here, negative values included.
                val titleBar = target as AMSWebViewTitleBar
                val intent = Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://www.appbuilder.example/?utm_source=app&utm_medium=watermark")
                )
                ContextCompat.startActivity(titleBar.context, intent, null)
            }
        }
    }
}
