/*
 * Implements ModelManagerClient on top of one shared ModelDownloadManager per RemoteModel, kept in
 * the static ModelDownloadManager.instances map. downloadModel stores the download conditions on
 * that manager and starts the download on MainThreadExecutor.INSTANCE. isModelDownloaded submits a
 * ModelDownloadTask to DownloadTaskRunner and records its result through ModelTaskHandler. Both
 * methods go through getOrCreateModelManager, which ModelDownloadTask also calls back into.
 */
package app.model.download;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_common.zzsh;
import com.google.android.gms.internal.mlkit_common.zzss;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

import handle.ModelHandle;
import model.DownloadConditions;
import model.RemoteModel;
import modelmanager.ModelDownloadManager;
import modelmanager.ModelFileStore;
import modelmanager.ModelLoader;
import modelmanager.ModelManagerClient;
import modelmanager.ModelStatusProvider;
import runtime.ComponentContainer;
import runtime.DownloadTaskRunner;
import runtime.MainThreadExecutor;

public final class RemoteModelManager implements ModelManagerClient {

    public final ComponentContainer components;

    public final zzsh logger;

    public RemoteModelManager(ComponentContainer components) {
        zzsh logger = zzss.zzb("common");
        this.components = components;
        this.logger = logger;
    }

    @Override
    public final Task downloadModel(ModelHandle model, DownloadConditions conditions){
        // The manager is fetched before the null check, so a call with null conditions still
        // creates and caches the manager before the check throws.
        ModelDownloadManager modelDownloadManager = getOrCreateModelManager((RemoteModel) (Object) model);
        Preconditions.checkNotNull(conditions, "DownloadConditions can not be null");
        // Conditions are stored on the shared manager, so a later call for the same model replaces
        // them.
        modelDownloadManager.downloadConditions = conditions;
        Task task = Tasks.forResult(null);
        // Tasks.forResult yields an already successful task, so onSuccessTask always runs
        // DownloadStartContinuation, on MainThreadExecutor.INSTANCE.
        return task.onSuccessTask(MainThreadExecutor.INSTANCE, new DownloadStartContinuation(modelDownloadManager));
    }

    @Override
    public final Task isModelDownloaded(ModelHandle model){
        RemoteModel remoteModel = (RemoteModel) (Object) model;
        DownloadTaskRunner.getInstance();
        // The returned task resolves to ModelDownloadTask's Boolean; the listener only records it
        // and does not change the result.
        return DownloadTaskRunner.submit(new ModelDownloadTask(this, remoteModel)).addOnCompleteListener(new ModelTaskHandler(this));
    }

    public final ModelDownloadManager getOrCreateModelManager(RemoteModel model) {
        ComponentContainer components = this.components;
        // These collaborators are built on every call but are used only when no manager exists yet
        // for the model; otherwise they are discarded.
        ModelFileStore modelFileStore = new ModelFileStore(components);
        String remoteName = model.getModelName();
        ModelPaths modelPaths =
                new ModelPaths(components, remoteName);
        ModelLoader modelLoader = new ModelLoader(components, model, modelFileStore, modelPaths);
        ModelFileStore modelFileStore2 = new ModelFileStore(components);
        ModelStatusProvider statusProvider = components.get(ModelStatusProvider.class);
        ModelDownloadManager modelDownloadManager;
        // One download manager per remote model, shared across callers.
        synchronized (ModelDownloadManager.class) {
            HashMap instances = ModelDownloadManager.instances;
            if (!instances.containsKey(model)) {
                zzsh metricsLogger = zzss.zzb("common");
                instances.put(model, new ModelDownloadManager(
                        components,
                        model,
                        modelFileStore2,
                        modelLoader,
                        statusProvider,
                        metricsLogger));
            }
            modelDownloadManager = (ModelDownloadManager) instances.get(model);
        }
        return modelDownloadManager;
    }
}
