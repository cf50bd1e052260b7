package app.profile

/** Shows the (translated) version text under the profile. */
class VersionNameCallback(private val profileView: ProfileView) : (String) -> Unit {
    override fun invoke(text: String) {
        // This sets a view's text, so it must run on the main thread.
        profileView.tvVersionName.text = text
    }
}
