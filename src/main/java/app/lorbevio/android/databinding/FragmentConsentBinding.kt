/*
 * Inflates the consent screen and exposes its AMSConsentView; only inflate can build an instance,
 * since the constructor is private.
 */
package app.lorbevio.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.consentview.AMSConsentView
import app.lorbevio.android.R

/** View binding of layout fragment_consent. */
class FragmentConsentBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val consentView: AMSConsentView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentConsentBinding {
            // The root is added to the parent only when asked and a parent is given; without a
            // consent_view id, the !! throws NullPointerException.
            val root = inflater.inflate(R.layout.fragment_consent, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return FragmentConsentBinding(root, root.findViewById<AMSConsentView>(R.id.consent_view)!!)
        }
    }
}
