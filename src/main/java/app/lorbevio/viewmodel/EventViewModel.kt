/*
 * Holds Unit-valued LiveData signals for observers to react to, and a string-keyed map shared by
 * its users.
 */
package app.lorbevio.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class EventViewModel : ViewModel() {
    val cache = mutableMapOf<String, Any>()
    val refreshTrigger = MutableLiveData<Unit>()
    val retryTrigger = MutableLiveData<Unit>()
    val initialTrigger = MutableLiveData<Unit>()

    /**
     * setValue must run on the main thread, and LiveData notifies observers even when the new Unit
     * equals the old one.
     */
    fun triggerRefresh() {
        initialTrigger.value = Unit
    }

    fun triggerRetry() {
        retryTrigger.value = Unit
    }
}
