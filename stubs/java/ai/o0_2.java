// ai.o0_2: minified androidx.room.CoroutinesRoom.execute (room-ktx), the suspending query and transaction runners; o = Preconditions.checkNotNull.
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
}
