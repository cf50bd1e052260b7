// b1.d_2: minified androidx.room.util.StringUtil.
package b1;

import androidx.room.util.StringUtil;

public final class d_2 {
    /** StringUtil.appendPlaceholders(builder, count) */
    public static void i(int count, StringBuilder builder) { StringUtil.appendPlaceholders(builder, count); }
}
