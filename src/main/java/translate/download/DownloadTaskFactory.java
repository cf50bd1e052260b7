/*
 * Builds a ModelDownloadTask for one ModelHandle by wiring new per-task helpers to the shared
 * store, executor, context and service client. The handle's pair name yields a language pair for a
 * LanguagePairReporter, which both the task and its ReportingListener receive. A ModelDirectory
 * named from the handle's language feeds a ModelLoader over the shared ModelFileStore.
 */
package translate.download;

import android.app.DownloadManager;
import android.content.Context;

import com.google.android.gms.internal.mlkit_translate.zztc;
import com.google.android.gms.internal.mlkit_translate.zzte;
import com.google.android.gms.internal.mlkit_translate.zzuy;
import com.google.android.gms.internal.mlkit_translate.zzva;
import common.BackgroundExecutor;
import common.SdkContext;
import model.ModelHandle;
import storage.ModelFileStore;
import storage.ModelLoader;

public final class DownloadTaskFactory {
    public final ModelFileStore modelStore;
    public final ServiceClient serviceClient;
    public final SdkContext config;
    public final Context context;
    public final BackgroundExecutor executor;

    public DownloadTaskFactory(SdkContext config, Context context, ServiceClient serviceClient, DownloadOptions options, ModelFileStore modelStore, BackgroundExecutor executor) {
        this.config = config;
        this.context = context;
        this.serviceClient = serviceClient;
        this.modelStore = modelStore;
        this.executor = executor;
    }

    public final ModelDownloadTask createTask(ModelHandle modelHandle) {
        // The pair name must contain "_". For "en_de", ss[0] is "en" and ss[1] is "de". With no
        // separator, ss has one element and ss[1] throws ArrayIndexOutOfBoundsException.
        String[] ss = modelHandle.pairName().split("_");
        zztc builder = new zztc();
        builder.zza(ss[0]);
        builder.zzb(ss[1]);
        zzte languagePair = builder.zzc();
        ServiceClient client = serviceClient;
        zzva clientConfig = client.clientConfig;
        zzuy clientKey = client.clientKey;
        LanguagePairReporter reporter = new LanguagePairReporter(clientKey, clientConfig, languagePair);
        Object nameKey = ModelDownloadTask.LOCK;
        Object loaderKey = ModelLoader.LOCK;
        Object fileKey = ModelDirectory.LOCK;
        String modelName = LanguageModels.modelNameFor(modelHandle.language);
        SdkContext clientInfo = this.config;
        ModelDirectory taskRunner = new ModelDirectory(clientInfo, modelName);
        ModelFileStore store = this.modelStore;
        ModelLoader loader = new ModelLoader(clientInfo, modelHandle, store, taskRunner);
        // The listener and the task share this reporter, so both report against the same language
        // pair.
        ReportingListener listener = new ReportingListener(reporter);
        // "download" is the Context.DOWNLOAD_SERVICE name, so the cast to DownloadManager matches
        // the service returned.
        DownloadManager systemService = (DownloadManager) this.context.getSystemService("download");
        ModelFileStore modelStore = this.modelStore;
        Context context = this.context;
        BackgroundExecutor executor = this.executor;
        return new ModelDownloadTask(context, loader, modelHandle, reporter, listener, systemService, modelStore, executor);
    }
}
