/*
 * Provides two unrelated callbacks, chosen by what target holds. As an OnCompleteListener it
 * expects a RemoteModelManager and records whether a model was found downloaded. As a Continuation
 * it expects a TranslateModelLoader and turns a finished download task into either success or a
 * ModelException. Passing the other kind of target makes the cast throw ClassCastException.
 */
package app.model.download;

import com.google.android.gms.internal.mlkit_common.zzmh;
import com.google.android.gms.internal.mlkit_common.zzmv;
import com.google.android.gms.internal.mlkit_common.zzmw;
import com.google.android.gms.internal.mlkit_common.zzne;
import com.google.android.gms.internal.mlkit_common.zzry;
import com.google.android.gms.internal.mlkit_common.zzsk;
import com.google.android.gms.internal.mlkit_translate.zze;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import errors.ModelException;
import translate.download.RetryBackoff;
import translate.download.TranslateModelLoader;

public final class ModelTaskHandler implements OnCompleteListener, Continuation {
    public final Object target;

    public ModelTaskHandler( Object target) {
        super();
        this.target = target;
    }

    @Override
    public final void onComplete( Task task) {
        RemoteModelManager manager = (RemoteModelManager) target;
        // The result is unboxed to the Boolean that ModelDownloadTask returns, and is recorded
        // with the CUSTOM model type under REMOTE_MODEL_IS_DOWNLOADED.
        boolean isModelDownloaded = (boolean) task.getResult();
        zzmw remoteModelIsDownloadedMetadata = new zzmw();
        zzmh zzmh = new zzmh();
        zzmh.zzb(zzne.CUSTOM);
        zzmh.zza(isModelDownloaded);
        remoteModelIsDownloadedMetadata.zzg(zzmh.zzc());
        zzry event = zzsk.zzf(remoteModelIsDownloadedMetadata);
        manager.logger.zzd(event, zzmv.REMOTE_MODEL_IS_DOWNLOADED);
    }

    @Override
    public final Object then(Task task) throws ModelException {
        TranslateModelLoader loader = (TranslateModelLoader) target;

            // Cleared before any check, so it is null even when this method throws.
            loader.pendingTask = null;
            Exception e = task.getException();
            RetryBackoff retryBackoff = loader.retryBackoff;
            if (e != null) {
                // Double the delay (at least 0.5s, capped at 60s) and add random jitter.
                double delay = Math.max(retryBackoff.delaySeconds, 0.5);
                delay += delay;
                retryBackoff.delaySeconds = delay;
                if (delay > 60.0) {
                    retryBackoff.delaySeconds = 60.0;
                    delay = 60.0;
                }
                // Worked example: from 0 the delay becomes max(0, 0.5) doubled, which is 1.0, and
                // then 1.0 plus random jitter below 1.0. From 40 it doubles to 80, is capped to
                // 60, and ends between 60 and 120.
                retryBackoff.delaySeconds = Math.random() * retryBackoff.delaySeconds + delay;
            }
            if (e != null || !((zze) task.getResult()).zza()) {
                throw new ModelException("Model not downloaded.", e);
            }
            // Reaching here means the download succeeded, so the backoff restarts from zero before
            // the next failure.
            retryBackoff.delaySeconds = 0.0;
            if (!loader.modelFileManager.hasModelFile()) {
                TranslateModelLoader.logger.d("TranslateModelLoader", "No existing model file");
                throw new ModelException("No existing model file");
            }

            return null;

    }
}
