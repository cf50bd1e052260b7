package app.splash.repository

import app.base.BaseRepository

/** Repository of SettingsViewModel, which makes no calls of its own. */
class SettingsRepository : BaseRepository()
