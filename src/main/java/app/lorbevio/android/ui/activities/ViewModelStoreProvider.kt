/*
 * Returns the wrapped activity's ViewModelStore when invoked, deferring the lookup until the call.
 */
package app.lorbevio.android.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
