/*
 * Handles a failed translation model download. It logs the exception message under the MLKit tag
 * and reports false to the stored callback, so the caller treats the language as not downloaded.
 */
package app.ui.listeners;

import logging.AppLogger;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class EmptyActivityDownloadFailureListener implements OnFailureListener {
    public final Function1 callback;

    public EmptyActivityDownloadFailureListener(Function1 originalCallback) {
        this.callback = originalCallback;
    }

    /**
     * Called when translation download fails
     */
    @Override
    public final void onFailure(Exception exception) {
        AppLogger.d("MLKit", "Model download failed: " + exception.getMessage());
        callback.invoke(Boolean.FALSE);
    }
}
