/*
 * Click handler that builds an ACTION_VIEW intent for a fixed web address with query parameters
 * and starts it from the title bar's context through ContextCompatHelper, passing null as the
 * third argument. The clicked view is not used.
 */
package app.titlebar

import android.content.Intent
import android.net.Uri
import android.view.View
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import compat.ContextCompatHelper

class WatermarkClickListener(private val titleBar: AMSTitleBar) : Function1<View, Unit> {
    override fun invoke(it: View): Unit {
        val browserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.sitebuilder.example/?utm_source=app&utm_medium=watermark")
        )
        // The title bar's context is used rather than the clicked view's.
        ContextCompatHelper.startActivity(
            titleBar.context,
            browserIntent,
            null
        )
    }
}
