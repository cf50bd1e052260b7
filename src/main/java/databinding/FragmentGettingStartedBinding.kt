/*
 * Wraps an already inflated getting-started layout, looking up its skip text, continue button and
 * loading view once so callers use them as fields.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R

/** View binding of layout fragment_getting_started (the builder preview's first screen). */
class FragmentGettingStartedBinding private constructor(
    private val rootView: View,
    @JvmField val txtSkip: TextView,
    @JvmField val btnContinue: Button,
    @JvmField val loadingView: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * bind throws if any of the three ids is missing under root.
         */
        @JvmStatic
        fun bind(root: View) = FragmentGettingStartedBinding(
            root, root.findViewById(R.id.txt_skip)!!, root.findViewById(R.id.btn_continue)!!, root.findViewById(R.id.loading_view)!!
        )
    }
}
