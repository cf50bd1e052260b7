/*
 * When the translator model download fails, the callback still receives the fixed text "Success",
 * so setup continues without translation. The error is logged only after the callback has run.
 */
package app.mlkit;

import logging.AppLogger;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class TranslationDownloadFailureListener implements OnFailureListener {
    public final Function1 callback;
    public final String text;


    public TranslationDownloadFailureListener(StringToBooleanCallback translation) {
        this.callback = translation;
        this.text = "Success";
    }


    @Override
    public final void onFailure(Exception e) {
        callback.invoke(text);
        AppLogger.d("MLKitError", "Failed to download translation model " + e);
    }
}
