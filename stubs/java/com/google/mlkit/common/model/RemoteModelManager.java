// Stand-in for ML Kit's RemoteModelManager (ML Kit is not served by any registry): no network; a download
// succeeds or fails as test code sets with setDownloadSucceeds, and remembers which models it downloaded.
package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteModelManager {
    private static final RemoteModelManager INSTANCE = new RemoteModelManager();
    private static final Set<String> DOWNLOADED = ConcurrentHashMap.newKeySet();
    private static volatile boolean downloadSucceeds = true;

    protected RemoteModelManager() {
    }

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    /** Test switch: whether later downloads succeed (true by default). Only test code calls this. */
    public static void setDownloadSucceeds(boolean succeeds) {
        downloadSucceeds = succeeds;
    }

    /** Test switch: forgets every downloaded model. Only test code calls this. */
    public static void resetDownloads() {
        DOWNLOADED.clear();
        downloadSucceeds = true;
    }

    /**
     * conditions is ignored here; ML Kit downloads only once conditions such as Wi-Fi are met.
     */
    public Task<Void> download(RemoteModel model, DownloadConditions conditions) {
        if (!downloadSucceeds) {
            return Tasks.forException(new IllegalStateException("Model download failed: " + model.getModelName()));
        }
        DOWNLOADED.add(model.getModelName());
        return Tasks.forResult(null);
    }

    public Task<Boolean> isModelDownloaded(RemoteModel model) {
        return Tasks.forResult(DOWNLOADED.contains(model.getModelName()));
    }

    /** Used by the translator stand-in's downloadModelIfNeeded. */
    public static Task<Void> downloadByName(String modelName) {
        if (!downloadSucceeds) {
            return Tasks.forException(new IllegalStateException("Model download failed: " + modelName));
        }
        DOWNLOADED.add(modelName);
        return Tasks.forResult(null);
    }
}
