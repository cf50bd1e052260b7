/*
 * Exposes configData, an untyped LiveData that holds no value until some caller sets it.
 */
package app.lorbevio.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.splash.repository.ConfigRepository

class ConfigViewModel(configRepository: ConfigRepository) : ViewModel() {

    val configData = MutableLiveData<Any?>()

}
