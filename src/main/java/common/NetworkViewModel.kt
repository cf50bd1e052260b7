package common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Whether the device is online, as NetworkConnectionMonitor last saw it (null until it reports). */
class NetworkViewModel : ViewModel() {
    /**
     * It has no initial value, so observers are not called until the first report arrives.
     */
    val isConnected = MutableLiveData<Boolean>()
}
