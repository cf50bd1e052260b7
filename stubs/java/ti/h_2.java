// ti.h_2: minified okio.BufferedSource; holds the real source.
package ti;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;

public class h_2 implements Closeable {
    public final BufferedSource source;

    public h_2(BufferedSource source) {
        this.source = source;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
