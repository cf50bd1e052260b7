/*
 * Binds a fragment_settings layout to its settings view, either by inflating it or, through bind,
 * by wrapping a view already inflated elsewhere. inflate routes through bind, so both paths share
 * one lookup.
 */
package app.lorbevio.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obvomex.baselibrary.settings.AMSSettingView
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R

/** View binding of layout fragment_settings. */
class SettingsBinding(
    private val rootView: FrameLayout,
    @JvmField val settingsView: AMSSettingView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SettingsBinding {
            val root = inflater.inflate(R.layout.fragment_settings, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): SettingsBinding {
            // The cast throws ClassCastException if the view is not a FrameLayout, and the !!
            // below throws if it lacks settings_view.
            val root = view as FrameLayout
            return SettingsBinding(root, root.findViewById<AMSSettingView>(R.id.settings_view)!!)
        }
    }
}
