/*
 * Failure handler for a model download task. It logs the exception message and then reports
 * Boolean.FALSE to the stored callback, so the caller sees a failure the same way as a negative
 * download result.
 */
package app.mlkit;

import logging.AppLogger;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class BooleanDownloadFailureListener implements OnFailureListener {
    public final Function1 callback;

    public BooleanDownloadFailureListener(Function1 isDownloaded) {
        this.callback = isDownloaded;
    }

    /**
     * Called when a model download fails
     */
    @Override
    public final void onFailure(Exception exception) {

        AppLogger.d("MLKitDownload-----------", "Model download failed: " + exception.getMessage());
        callback.invoke(Boolean.FALSE);
    }
}
