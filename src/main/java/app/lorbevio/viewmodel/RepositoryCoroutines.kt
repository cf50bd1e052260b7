package app.lorbevio.viewmodel

import app.lorbevio.android.network.models.login.LogoutData
import app.lorbevio.android.network.models.userProfile.ProfileData
import app.lorbevio.android.network.response.Categories
import app.lorbevio.android.network.response.GetAllPagesResponseList
import app.splash.repository.ApiRepository
import app.splash.repository.SplashRepository
import app.splash.repository.getAllCategories
import app.splash.repository.getAllPages
import okhttp3.ResponseBody

// The repository calls the view models make (named as they call them). The user calls take the
// user's "<token_type> <access_token>" and the site's master token.

/** POST bookmarks/add with {"post_ids": [...]}. */
suspend fun AddBookmarkCoroutine(
    repository: SplashRepository,
    authorization: String,
    masterToken: String,
    params: HashMap<String, ArrayList<String>>
): ResponseBody = repository.api.addBookmarks(repository.buildHeaders(authorization, masterToken), params)

/**
 * Needs only the master token. A null result from the repository becomes an empty list, so callers
 * never see null.
 */
suspend fun GetAllCategoriesCoroutine(repository: SplashRepository, masterToken: String): List<Categories> =
    repository.getAllCategories(masterToken) ?: emptyList()

/**
 * Also master token only; the repository's list is passed on as it comes, with no null fallback of
 * its own.
 */
suspend fun GetAllPagesCoroutine(repository: SplashRepository, masterToken: String): List<GetAllPagesResponseList> =
    repository.getAllPages(masterToken)

/** POST user/change-password with old_password and new_password. */
suspend fun ChangePasswordCoroutine(
    repository: ApiRepository,
    authorization: String,
    masterToken: String,
    params: HashMap<String, String>
): ProfileData = repository.api.changePassword(repository.buildHeaders(authorization, masterToken), params)

/** PUT user/update-profile with first_name, last_name, email_address. */
suspend fun UpdateUserDetailsCoroutine(
    repository: ApiRepository,
    authorization: String,
    masterToken: String,
    params: HashMap<String, String>
): ProfileData = repository.api.updateProfile(repository.buildHeaders(authorization, masterToken), params)

/** POST logout. */
suspend fun LogoutUserCoroutine(repository: ApiRepository, authorization: String, masterToken: String): LogoutData =
    repository.api.logout(repository.buildHeaders(authorization, masterToken))
