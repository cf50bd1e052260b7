/*
 * Shows the given translated text as a long toast in the fragment's context.
 */
package app.consent

import android.widget.Toast

class ShowTranslationToast2(private val fragment: ForgotPasswordFragment) : (String) -> Unit {
    override fun invoke(translation: String) {
        Toast.makeText(fragment.requireContext(), translation, Toast.LENGTH_LONG).show()
    }
}
