// Plain stand-in for Google sign-in (not served): a sign-in result intent carrying "email", "id_token" and "id" extras
// gives that account; anything else fails with status 12501 (sign-in cancelled), as when no Google account is chosen.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private GoogleSignIn() {}

    /** The intent that opens the account chooser (in the library: GoogleSignInClient.getSignInIntent()). */
    public static Intent getSignInIntent(Context context) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.getPackageName());
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data != null && data.getStringExtra("email") != null) {
            return Tasks.forResult(new GoogleSignInAccount(
                    data.getStringExtra("email"), data.getStringExtra("id_token"), data.getStringExtra("id")));
        }
        // Every failure is 12501 here; the library reports the sign-in result's own status code.
        return Tasks.forException(new ApiException(new Status(12501, "Sign in cancelled")));
    }
}
