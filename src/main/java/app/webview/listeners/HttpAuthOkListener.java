/*
 * Dialog button handler for an HTTP authentication prompt. On click it reads the typed username
 * and password, stores them on the WebView for the given host and realm, then lets the handler
 * proceed with the same pair.
 */
package app.webview.listeners;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class HttpAuthOkListener implements DialogInterface.OnClickListener {
    public final WebView view;
    public final String host;
    public final String realm;
    public final EditText usernameField;
    public final EditText passwordField;
    public final HttpAuthHandler handler;

    public HttpAuthOkListener(WebView view, String host, String realm, EditText usernameField, EditText passwordField, HttpAuthHandler handler) {
        this.view = view;
        this.host = host;
        this.realm = realm;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Each captured value is null-checked first, so a missing field fails before any
        // credentials are stored or sent.
        WebView view = this.view;
        Intrinsics.checkNotNullParameter(view, "$view");
        String host = this.host;
        Intrinsics.checkNotNullParameter(host, "$host");
        String realm = this.realm;
        Intrinsics.checkNotNullParameter(realm, "$realm");
        EditText txtUsername = this.usernameField;
        Intrinsics.checkNotNullParameter(txtUsername, "$txtUsername");
        EditText txtPassword = this.passwordField;
        Intrinsics.checkNotNullParameter(txtPassword, "$txtPassword");
        HttpAuthHandler handler = this.handler;
        Intrinsics.checkNotNullParameter(handler, "$handler");
        // The fields are read at click time, so the latest typed text is used; getText() is called
        // twice per field, once for storing and once for proceed.
        view.setHttpAuthUsernamePassword(host, realm, txtUsername.getText().toString(), txtPassword.getText().toString());
        handler.proceed(txtUsername.getText().toString(), txtPassword.getText().toString());
    }
}
