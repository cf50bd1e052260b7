/*
 * Forwards a received broadcast to the wrapped ModelDownloadTask by posting its completion handler
 * to the shared DownloadTaskRunner handler.
 */
package translate.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.DownloadTaskRunner;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final ModelDownloadTask taskHandler;

    public DownloadCompleteReceiver(ModelDownloadTask handler) {
        super();
        taskHandler = handler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent is not read, so every broadcast triggers the same call.
        DownloadTaskRunner.getInstance().handler.post(taskHandler::handleDownloadComplete);
    }
}
