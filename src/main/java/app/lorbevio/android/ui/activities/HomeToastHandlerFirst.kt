/*
 * Shows each received string as a short toast in the context of the given HomeActivity.
 */
package app.lorbevio.android.ui.activities

import android.widget.Toast

class HomeToastHandlerFirst(private val activity: HomeActivity) : (String) -> Unit {
    override fun invoke(p1: String) {
        Toast.makeText(activity, p1, Toast.LENGTH_SHORT).show()
    }
}
