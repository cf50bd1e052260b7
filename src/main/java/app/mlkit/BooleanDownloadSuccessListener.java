/*
 * Success handler for a task that yields a Boolean. It logs the value and passes it unchanged to
 * the stored callback.
 */
package app.mlkit;

import logging.AppLogger;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class BooleanDownloadSuccessListener implements OnSuccessListener {
    public final Function1 callback;

    public BooleanDownloadSuccessListener(Function1 isDownloaded) {
        this.callback = isDownloaded;
    }

    /**
     * Called when a model download succeeds
     */
    @Override
    public final void onSuccess(Object obj) {
        // The task result must be a Boolean; any other type throws ClassCastException here.
        Boolean it = (Boolean) obj;

        AppLogger.d("MLKitDownload --------------------", "Model download Sucess: " + it);
        callback.invoke(it);
    }
}
