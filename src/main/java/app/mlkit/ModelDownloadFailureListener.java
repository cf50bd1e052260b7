/*
 * Logs the message of a failed model download under the MLKitDownload tag and reports false to the
 * stored callback, so the caller treats the model as not downloaded.
 */
package app.mlkit;

import logging.AppLogger;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class ModelDownloadFailureListener implements OnFailureListener {
    public final Function1 callback;

    public ModelDownloadFailureListener(Function1 isDownloaded) {
        this.callback = isDownloaded;
    }

    /**
     * Called when a model download fails
     */
    @Override
    public final void onFailure(Exception exception) {
        AppLogger.d("MLKitDownload", "Model download failed: " + exception.getMessage());
        callback.invoke(Boolean.FALSE);
    }
}
