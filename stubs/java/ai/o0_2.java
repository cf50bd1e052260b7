// ai.o0_2: minified androidx.room.CoroutinesRoom.execute (room-ktx), the suspending query and transaction runners;
// the same name also stands for androidx.core.content.res.CamUtils (package-private; read by reflection) in appearance.ColorAppearance;
// o = Preconditions.checkNotNull.
package ai;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class o0_2 {
    /** Preconditions.checkNotNull(value): the value, or NullPointerException */
    public static <T> T o(T value) {
        if (value == null) throw new NullPointerException("Argument must not be null");
        return value;
    }

    /** CoroutinesRoom.execute(db, false, signal, callable, continuation): a query, cancelled with the coroutine */
    public static <R> Object u(RoomDatabase db, CancellationSignal signal, Callable<R> callable, Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(db, false, signal, callable, continuation);
    }

    /** CoroutinesRoom.execute(db, true, callable, continuation): runs the callable in a transaction */
    public static <R> Object v(RoomDatabase db, Callable<R> callable, Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }

    // ---- CamUtils (androidx.core.content.res, package-private)

    /** CamUtils.SRGB_TO_XYZ */
    public static final float[][] g = camMatrix("SRGB_TO_XYZ");
    /** CamUtils.XYZ_TO_CAM16RGB */
    public static final float[][] d = camMatrix("XYZ_TO_CAM16RGB");
    /** CamUtils.CAM16RGB_TO_XYZ */
    public static final float[][] e = camMatrix("CAM16RGB_TO_XYZ");

    /** CamUtils.linearized(component): an sRGB channel 0..255 as linear 0..100 */
    public static float G(int component) {
        try {
            java.lang.reflect.Method method = Class.forName("androidx.core.content.res.CamUtils").getDeclaredMethod("linearized", int.class);
            method.setAccessible(true);
            return (Float) method.invoke(null, component);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static float[][] camMatrix(String name) {
        try {
            java.lang.reflect.Field field = Class.forName("androidx.core.content.res.CamUtils").getDeclaredField(name);
            field.setAccessible(true);
            return (float[][]) field.get(null);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
