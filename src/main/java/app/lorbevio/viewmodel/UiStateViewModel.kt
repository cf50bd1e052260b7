/*
 * Holds Boolean LiveData flags that screens set and observe. Each starts with no value, so
 * observers receive nothing until one is set. dismissDialog sets dialogVisible to false.
 */
package app.lorbevio.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class UiStateViewModel : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()
    val dialogVisible = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Boolean>()
    val successState = MutableLiveData<Boolean>()
    val isLoggedIn = MutableLiveData<Boolean>()

    val refreshState = MutableLiveData<Boolean>()

    fun dismissDialog() {
        dialogVisible.value = false
    }
}
