package app.splash.repository

import app.base.BaseRepository

/** Repository of ConfigViewModel, which makes no calls of its own. */
class ConfigRepository : BaseRepository()
