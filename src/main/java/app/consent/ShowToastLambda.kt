/*
 * Function object that shows a message as a long toast in the login fragment's context.
 */
package app.consent

import android.widget.Toast

public class ShowToastLambda(val fragment: LoginFragment) : (String) -> kotlin.Unit {
    public override fun invoke(message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG)
            .show()
    }
}
