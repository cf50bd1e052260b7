// f7.f_2: minified coil.util.Utils (closeQuietly, safeCacheDir).
package f7;

import android.content.Context;

import java.io.Closeable;
import java.io.File;

public final class f_2 {
    /** closeQuietly: closes, rethrowing only runtime exceptions */
    public static void a(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    /** safeCacheDir: the context's cache directory, created if missing */
    public static File d(Context context) {
        File dir = context.getCacheDir();
        dir.mkdirs();
        return dir;
    }
}
