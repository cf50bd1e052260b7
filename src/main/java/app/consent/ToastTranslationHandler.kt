/*
 * Shows each translated string it receives as a short toast in the login fragment's context.
 */
package app.consent

import android.widget.Toast

/**
 * Handler for translation toast messages
 */
class ToastTranslationHandler(
    private val fragment: LoginFragment
) : (String) -> Unit {
    override fun invoke(translation: String) {
        Toast.makeText(fragment.requireContext(), translation, Toast.LENGTH_SHORT).show()
    }
}
