/*
 * Falls back to the untranslated text when a translation fails. The exception is logged through
 * logError before the callback runs, so the log entry is written even if the callback throws.
 */
package app.mlkit;

import logging.AppLogger;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class TranslationFailureListener implements OnFailureListener {
    public final Function1 callback;
    public final String text;


    public TranslationFailureListener(String text, Function1 translation) {
        this.callback = translation;
        this.text = text;
    }


    @Override
    public final void onFailure(Exception e) {
        AppLogger.logError("MLKitError", "Translation failed", e);
        callback.invoke(text);
    }
}
