// appearance.l_2: minified androidx.core.content.res.ViewingConditions (package-private), read from its DEFAULT by reflection.
package appearance;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class l_2 {
    /** ViewingConditions.DEFAULT */
    public static final l_2 k = new l_2();

    /** aw, nbb, ncb, c, nc, n, rgbD, fl, flRoot, z */
    public final float a, b, c, d, e, f, h, i, j;
    public final float[] g;

    /**
     * Only the default viewing conditions exist in this stub, copied by reflection from
     * androidx.core's DEFAULT; unlike ViewingConditions, no other conditions can be made, and a
     * failed lookup throws IllegalStateException.
     */
    private l_2() {
        try {
            Class<?> type = Class.forName("androidx.core.content.res.ViewingConditions");
            Field field = type.getDeclaredField("DEFAULT");
            field.setAccessible(true);
            Object conditions = field.get(null);
            a = get(type, conditions, "getAw");
            b = get(type, conditions, "getNbb");
            c = get(type, conditions, "getNcb");
            d = get(type, conditions, "getC");
            e = get(type, conditions, "getNc");
            f = get(type, conditions, "getN");
            Method rgbD = type.getDeclaredMethod("getRgbD");
            rgbD.setAccessible(true);
            g = (float[]) rgbD.invoke(conditions);
            h = get(type, conditions, "getFl");
            i = get(type, conditions, "getFlRoot");
            j = get(type, conditions, "getZ");
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static float get(Class<?> type, Object target, String name) throws ReflectiveOperationException {
        Method method = type.getDeclaredMethod(name);
        method.setAccessible(true);
        return (Float) method.invoke(target);
    }
}
