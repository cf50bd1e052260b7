/*
 * Runs one of two deferred jobs chosen by kind. Kind 0 runs a command and then has the fragment
 * schedule its next task. Any other kind passes the observer's field and the contexts, with the
 * ".scope-cache" and "contexts.json" names, to c_2.d.
 */
package dispatch;

import intrinsics.Intrinsics;

public final class ExecutorRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ExecutorRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                Runnable $command = (Runnable) target;
                ConsentSkipFragment executor = (ConsentSkipFragment) argument;
                Intrinsics.checkNotNullParameter($command, "$command");
                Intrinsics.checkNotNullParameter(executor, "this$0");
                try {
                    $command.run();
                    return;
                } finally {
                    executor.scheduleNext();
                }
            default:
                io.sentry.cache.i_2 observer = (io.sentry.cache.i_2) target;
                io.sentry.protocol.c_2 contexts = (io.sentry.protocol.c_2) argument;
                io.sentry.cache.c_2.d(observer.a, contexts, ".scope-cache", "contexts.json");
                return;
        }
    }
}
