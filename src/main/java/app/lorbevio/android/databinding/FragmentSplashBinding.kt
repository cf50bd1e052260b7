/*
 * Wraps the fragment_splash layout, which exposes no child views, so the binding holds only the
 * LinearLayout root.
 */
package app.lorbevio.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R

/** View binding of layout fragment_splash. */
class FragmentSplashBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Unlike the other bindings here, this one lets the inflater itself attach the view when
         * attachToParent is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSplashBinding =
            FragmentSplashBinding(inflater.inflate(R.layout.fragment_splash, parent, attachToParent) as LinearLayout)
    }
}
