/*
 * Same behaviour as the first handler: shows the passed message as a short toast on the
 * HomeActivity.
 */
package app.lorbevio.android.ui.activities

import android.widget.Toast

class HomeToastHandlerSecond(private val activity: HomeActivity) : (String) -> Unit {
    override fun invoke(p1: String) {
        Toast.makeText(activity, p1, Toast.LENGTH_SHORT).show()
    }
}
