/*
 * Dispatches a deferred action on one stored target by integer kind. Kind 1 navigates away from a
 * splash fragment. Kind 2 logs a slow messaging intent and completes its pending task with null.
 * Kind 3 reports a worker thread's name to its callback. Kind 4 runs a wrapped Runnable under a
 * global lock. Any kind outside 0 to 4 detaches frame-metrics listeners from tracked activities.
 */
package dispatch;

import android.app.Activity;

import androidx.core.app.FrameMetricsAggregator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.consent.SplashFragment;

import intrinsics.Intrinsics;
import logging.AppLogger;
import messaging.AppServiceConnection;
import sync.GlobalLock;
import threads.WorkerThread;

public final class DelayedNavigateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedNavigateRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((InterceptedStatement) this.target, "this$0");
                throw null;
            case 1:
                SplashFragment fragment = (SplashFragment) this.target;
                int initialCode = SplashFragment.initialCode;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.navigateFromSplash();
                return;
            case 2:
                AppServiceConnection.BindRequest request = (AppServiceConnection.BindRequest) this.target;
                AppLogger.log("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " Releasing WakeLock.");
                // trySetResult returns false instead of throwing when the task is already
                // complete, so a late timeout does not fail if the intent finished first.
                request.taskSource.trySetResult(null);
                return;
            case 3:
                WorkerThread thread = (WorkerThread) this.target;
                thread.callback.handleThread(thread.getName());
                return;
            case 4:
                Runnable runnable = (Runnable) this.target;
                // Holding GlobalLock.LOCK serialises this runnable with any other code that
                // synchronises on the same object.
                synchronized (GlobalLock.LOCK) {
                    runnable.run();
                }
                return;
            default:
                FrameMetricsAggregator.a_2 aggregatorImpl = ((io.sentry.android.core.c_2) this.target).a.a;
                ArrayList<WeakReference<Activity>> arrayList = aggregatorImpl.c;
                int size = arrayList.size();
                // detach the frame metrics listener from every tracked activity, newest first
                while (true) {
                    size--;
                    if (size >= 0) {
                        WeakReference<Activity> activityRef = arrayList.get(size);
                        Activity activity = activityRef.get();
                        if (activityRef.get() != null) {
                            activity.getWindow().removeOnFrameMetricsAvailableListener(aggregatorImpl.d);
                            arrayList.remove(size);
                        }
                    } else {
                        return;
                    }
                }
        }
    }
}
