/*
 * Failure handler for a translate task that falls back to the original text. The callback receives
 * the untranslated input first, and then the exception is logged under MLKitError.
 */
package app.mlkit;

import logging.AppLogger;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class TranslationFailureCallback implements OnFailureListener {

    public final Function1 callback;
    public final String text;

    public TranslationFailureCallback(String text, Function1 translation) {
        this.callback = translation;
        this.text = text;
    }

    /**
     * Called on failed translation
     */
    @Override
    public final void onFailure(Exception e) {
        callback.invoke(text);
        AppLogger.d("MLKitError", "Translation failed " + e);
    }
}
