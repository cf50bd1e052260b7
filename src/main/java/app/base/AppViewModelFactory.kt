/*
 * Creates view models for ViewModelProvider from one shared BaseRepository, building the first
 * branch whose class is assignable to the requested class and casting the repository to the type
 * that view model takes. The caller must pass a repository of that type, or the cast throws
 * ClassCastException; an unlisted class throws IllegalArgumentException.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.splash.repository.ConfigRepository as BookmarkRepository
import app.splash.repository.RepositoryDatabaseHelper as CartRepository
import app.splash.repository.LoginRepository
import app.splash.repository.ConfigRepository as ProductDetailsRepository
import app.splash.repository.ApiRepository as ProfileRepository
import app.splash.repository.SettingsRepository as ReviewsRepository
import app.splash.repository.SplashRepository
import app.lorbevio.viewmodel.AppViewModel
import app.lorbevio.viewmodel.AuthViewModel
import app.lorbevio.viewmodel.ConfigViewModel
import app.lorbevio.viewmodel.ConfigViewModel as ConfigViewModel2
import app.lorbevio.viewmodel.ProfileViewModel
import app.lorbevio.viewmodel.SettingsViewModel
import app.lorbevio.viewmodel.SplashViewModel

class AppViewModelFactory(private val repository: BaseRepository) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The unchecked cast to T holds because each built instance is of a class assignable to
     * modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is also true when modelClass is a supertype of a listed class, so
        // branch order decides which one is built for such a request.
        return when {
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> SplashViewModel(repository as SplashRepository)
            modelClass.isAssignableFrom(AuthViewModel::class.java) -> AuthViewModel(repository as LoginRepository)
            modelClass.isAssignableFrom(ConfigViewModel2::class.java) -> ConfigViewModel2(repository as ProductDetailsRepository)
            modelClass.isAssignableFrom(SettingsViewModel::class.java) -> SettingsViewModel(repository as ReviewsRepository)
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> ProfileViewModel(repository as ProfileRepository)
            modelClass.isAssignableFrom(AppViewModel::class.java) -> AppViewModel(repository as CartRepository)
            modelClass.isAssignableFrom(ConfigViewModel::class.java) -> ConfigViewModel(repository as BookmarkRepository)
            else -> throw IllegalArgumentException("------ViewModel Class not found!")
        } as T
    }
}
