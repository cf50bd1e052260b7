package fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.lorbevio.android.R
import app.mlkit.LanguageUtils

/**
 * Home when the settings name no screen for it (no bottom menu, no default item): one centred line.
 */
class EmptyHomeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = TextView(requireContext())
        view.gravity = Gravity.CENTER
        view.text = getString(R.string.activities_empty_home)
        // The local string shows at once and the translation replaces it later. post applies the
        // update on the UI thread whichever thread the callback runs on.
        LanguageUtils.translate(view.text.toString()) { view.post { view.text = it } }
        return view
    }
}
