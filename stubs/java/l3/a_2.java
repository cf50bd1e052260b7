// l3.a_2: minified androidx.core.graphics.ColorUtils (XYZ to a colour int).
package l3;

import androidx.core.graphics.ColorUtils;

public final class a_2 {
    /** ColorUtils.XYZToColor(x, y, z) */
    public static int a(double x, double y, double z) {
        return ColorUtils.XYZToColor(x, y, z);
    }
}
