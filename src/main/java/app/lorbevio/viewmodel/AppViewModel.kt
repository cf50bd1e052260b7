/*
 * Declares a view model built from a RepositoryDatabaseHelper, with no members of its own.
 */
package app.lorbevio.viewmodel

import androidx.lifecycle.ViewModel
import app.splash.repository.RepositoryDatabaseHelper

class AppViewModel(
    repository: RepositoryDatabaseHelper
) : ViewModel()
