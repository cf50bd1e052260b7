/*
 * Runs a deferred job chosen by kind on a target and an argument. Kind 1 completes a
 * TaskCompletionSource with the result of messaging.a(), or with the exception that call raised,
 * so anyone awaiting the task gets an outcome either way. Any kind other than 0 or 1 routes an SDK
 * version to the observer's i method, or to a removal call on the options cache when it is null.
 */
package dispatch;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import intrinsics.Intrinsics;

public final class MessagingRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MessagingRunnable(int kind, Object target, Object argument) {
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
                HomeFragment homeFragment = (HomeFragment) target;
                String $sql = (String) argument;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter($sql, "$sql");
                throw null;
            case 1:
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) argument;
                com.google.firebase.messaging.a_2 shared = FirebaseMessaging.m;
                // getClass() acts only as a null check, so a null target fails here before the try
                // block.
                messaging.getClass();
                try {
                    taskCompletionSource.setResult(messaging.a());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            default:
                io.sentry.cache.h_2 observer = (io.sentry.cache.h_2) target;
                io.sentry.protocol.o_2 sdkVersion = (io.sentry.protocol.o_2) argument;
                // a missing SDK version removes the cached file
                if (sdkVersion == null) {
                    io.sentry.cache.c_2.a(observer.a, ".options-cache", "sdk-version.json");
                    return;
                } else {
                    observer.i(sdkVersion, "sdk-version.json");
                    return;
                }
        }
    }
}
