package app.mlkit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds observable loading and error flags; both stay null until first set.
 */
class ToggleViewModel() : ViewModel() {
    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Boolean>()
    /** Whether the language model download finished (EmptyActivity shows the result). */
    val isReady = MutableLiveData<Boolean>()
}
