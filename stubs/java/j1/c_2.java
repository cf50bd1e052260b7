// Stands for androidx.compose.ui.geometry.Offset's packed form: x (c), y (d) and Offset.Unspecified (d), through Compose's ui-util packing helpers.
package j1;

import androidx.compose.ui.util.InlineClassHelperKt;

public final class c_2 {
    /** The packed value of Offset.Unspecified (both halves NaN). */
    public static final long d = InlineClassHelperKt.packFloats(Float.NaN, Float.NaN);

    private c_2() {
    }

    /** Offset.x: the high float of the packed value. */
    public static float c(long packed) {
        return InlineClassHelperKt.unpackFloat1(packed);
    }

    /** Offset.y: the low float of the packed value. */
    public static float d(long packed) {
        return InlineClassHelperKt.unpackFloat2(packed);
    }
}
