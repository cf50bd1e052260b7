// g6.a_2: minified okio.Okio (e = buffer).
package g6;

import okio.Okio;
import okio.Source;
import ti.c0_2;

public final class a_2 {
    public static c0_2 e(Source source) {
        return new c0_2(Okio.buffer(source));
    }
}
