// Plain stand-in for Google sign-in's account (Google sign-in is not served): email, id token and id.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;
    private final String idToken;
    private final String id;

    public GoogleSignInAccount(String email, String idToken, String id) {
        this.email = email;
        this.idToken = idToken;
        this.id = id;
    }

    public String getEmail() { return email; }
    public String getIdToken() { return idToken; }
    public String getId() { return id; }
}
