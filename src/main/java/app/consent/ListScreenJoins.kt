package app.consent

import androidx.lifecycle.viewModelScope
import app.base.BaseRepository
import app.lorbevio.android.network.APIData
import app.lorbevio.viewmodel.SplashViewModel
import kotlinx.coroutines.launch

// The names the category, tag and web screens call, joined to the members the app has.

/** Loads the site's categories (GET categories) into categoriesResult. */
fun SplashViewModel.fetchAllCategories(masterToken: String) {
    viewModelScope.launch {
        // The master token is put into the common headers, replacing any AmsMasterToken already
        // there.
        val headers = repository.commonHeaders()
        headers["AmsMasterToken"] = masterToken
        // Success or not, categoriesResult receives an ApiResult.
        categoriesResult.value = BaseRepository.safeApiCall { repository.api.fetchCategories(headers) }
    }
}
