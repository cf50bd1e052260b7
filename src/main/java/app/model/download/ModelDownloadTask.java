/*
 * Decides whether a remote model is ready on the device, and finishes a pending download if it has
 * completed. It takes the shared per-model manager from RemoteModelManager and returns true at
 * once if the model is already present; otherwise it checks the recorded download id, file name
 * and status. A successful download is logged, opened through Android's DownloadManager and moved
 * into the model store. Each path that ends the download calls resetDownload, while a download
 * that has not succeeded is left in place.
 */
package app.model.download;

import android.app.DownloadManager;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.internal.mlkit_common.zzmu;
import com.google.android.gms.internal.mlkit_common.zzna;
import com.google.android.gms.internal.mlkit_common.zzsk;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

import errors.ModelException;
import model.RemoteModel;
import modelmanager.ModelDownloadManager;

public final class ModelDownloadTask implements Callable {

    public final RemoteModel model;

    public final RemoteModelManager manager;

    public ModelDownloadTask(RemoteModelManager manager, RemoteModel model) {
        this.manager = manager;
        this.model = model;
    }

    @Override
    public final Object call() {
        ModelDownloadManager modelDownloadManager = manager.getOrCreateModelManager(model);

            // A failed presence check is only logged, and the method goes on to look for a pending
            // download.
            try {
                if (modelDownloadManager.modelPaths.isModelPresent(
                        modelDownloadManager.model.getModelName(), modelDownloadManager.location)) {
                    return true;
                }
            } catch (ModelException e) {
                ModelDownloadManager.logger.d("ModelDownloadManager", "Failed to check if the model exist locally.");
            }
            Long downloadId = modelDownloadManager.getDownloadId();
            String modelFileName;
            synchronized (modelDownloadManager) {
                modelFileName = modelDownloadManager.statusProvider.getModelFileName(modelDownloadManager.model);
            }
            // Without both an id and a file name there is nothing to finish, so any leftover
            // download state is cleared.
            if (downloadId == null || modelFileName == null) {
                ModelDownloadManager.logger.d("ModelDownloadManager", "No new model is downloading.");
                modelDownloadManager.resetDownload();
                return false;
            }
            Integer statusCode = modelDownloadManager.getDownloadStatus();
            ModelDownloadManager.logger.d("ModelDownloadManager", "Download Status code: " + statusCode);
            if (statusCode == null) {
                modelDownloadManager.resetDownload();
                return false;
            }
            // A running, pending, paused or failed download returns false without resetDownload,
            // so a later call checks the same download again.
            if (DownloadManager.STATUS_SUCCESSFUL != statusCode) {
                return false;
            }
            ModelDownloadManager.logger.d("ModelDownloadManager", "Model downloaded successfully");
            modelDownloadManager.metricsLogger.zzf(
                    zzsk.zzg(),
                    modelDownloadManager.model,
                    zzmu.NO_ERROR,
                    true,
                    modelDownloadManager.location,
                    zzna.SUCCEEDED);
            ParcelFileDescriptor downloadedFileDescriptor = null;
            synchronized (modelDownloadManager) {
                DownloadManager downloadManager =
                        modelDownloadManager.downloadManager;
                // The id is read again inside the lock, together with downloadManager.
                Long id = modelDownloadManager.getDownloadId();
                if (downloadManager != null && id != null) {
                    try {
                        downloadedFileDescriptor = downloadManager.openDownloadedFile(id);
                    } catch (FileNotFoundException exception) {
                        ModelDownloadManager.logger.e("ModelDownloadManager", "Downloaded file is not found");
                    }
                }
            }

            File modelFile = null;
            // No descriptor, whether from a missing manager, a missing id or a missing file, drops
            // the download state and returns false.
            if (downloadedFileDescriptor == null) {
                modelDownloadManager.resetDownload();
                return false;
            }

            try {
                ModelDownloadManager.logger.d("ModelDownloadManager", "moving downloaded model from external storage to private folder.");
                modelFile =
                        modelDownloadManager.fileStore.moveModelFile(
                                downloadedFileDescriptor, modelFileName, modelDownloadManager.model);
            } finally {
                // Cleared in finally, so the pending download is dropped even when the move
                // throws; the exception still propagates to the caller.
                modelDownloadManager.resetDownload();
            }
            // A null file from moveModelFile falls through to the final return false.
            if (modelFile != null) {
                return true;
            }

        return false;
    }

}
