/*
 * A view model that takes a SettingsRepository only as a constructor argument and keeps no state.
 */
package app.lorbevio.viewmodel

import androidx.lifecycle.ViewModel
import app.splash.repository.SettingsRepository

class SettingsViewModel(settingsRepository: SettingsRepository) : ViewModel()
