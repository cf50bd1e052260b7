package app.lorbevio.viewmodel

import androidx.lifecycle.ViewModel
import app.splash.repository.ConfigRepository

/**
 * Takes the repository but keeps no reference to it and declares no members.
 */
class ConfigViewModel(configRepository: ConfigRepository) : ViewModel()
