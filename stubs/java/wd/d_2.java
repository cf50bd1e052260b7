// Minified ML Kit name for RemoteModelManager: b() = getInstance(), a(model, conditions) = download, on the stand-in.
package wd;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.model.RemoteModelManager;

public class d_2 extends RemoteModelManager {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 b() {
        return INSTANCE;
    }

    public Task<Void> a(RemoteModel model, DownloadConditions conditions) {
        return download(model, conditions);
    }
}
