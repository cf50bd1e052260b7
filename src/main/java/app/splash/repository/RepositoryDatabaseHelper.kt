/*
 * Declares a repository helper that adds nothing to what BaseRepository provides.
 */
package app.splash.repository

import app.base.BaseRepository

class RepositoryDatabaseHelper : BaseRepository()
