package app.work;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ThreadFactory} that gives each created thread a numbered name.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger mThreadCount;

    // When true, thread names start with "WM.task-"; otherwise with "androidx.work-".
    public final boolean daemon;

    public NamedThreadFactory(boolean daemon) {
        this.daemon = daemon;
        mThreadCount = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        String threadName = daemon ? "WM.task-" : "androidx.work-";
        // The number comes from incrementAndGet, so the first thread gets 1 and the next 2; the
        // atomic counter keeps numbers distinct when threads are created concurrently.
        return new Thread(
                runnable,
                com.google.android.gms.internal.measurement.a_2.e(threadName)
                        .append(mThreadCount.incrementAndGet()).toString());
    }
}
