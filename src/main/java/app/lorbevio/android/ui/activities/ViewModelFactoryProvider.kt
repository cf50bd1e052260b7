/*
 * Returns the activity's default ViewModelProvider factory on each call, for code that takes a
 * factory-producing function.
 */
package app.lorbevio.android.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
