package app.consent

import androidx.lifecycle.Observer

internal class BooleanResultObserver(
    private val loginFragment: LoginFragment,
) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        // A null or non-Boolean value is ignored.
        val success = obj as? Boolean ?: return

        if (success) {
            // A true value needs no further handling here
        }
    }
}
