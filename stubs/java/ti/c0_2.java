// ti.c0_2: minified okio.RealBufferedSource.
package ti;

import okio.BufferedSource;

public final class c0_2 extends h_2 {
    public c0_2(BufferedSource source) {
        super(source);
    }
}
