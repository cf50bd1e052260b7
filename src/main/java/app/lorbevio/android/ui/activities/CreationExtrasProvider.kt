/*
 * Returns the wrapped activity's default ViewModel creation extras on each call, reading the
 * property anew rather than caching it.
 */
package app.lorbevio.android.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
