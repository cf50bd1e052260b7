/*
 * Runnable that carries a kind code and two untyped arguments, and on run dispatches on the kind
 * to one of several unrelated jobs. Kind 0 shares a URL as plain text through a chooser, kind 1
 * finishes a scheduled job and kind 2 runs a wrapped Runnable. Kind 4 sends a text message over a
 * websocket connection, and any other kind calls a method on the first argument with the second's
 * flush timeout. The types of first and second depend on kind, so callers must pair them exactly
 * or the casts in run fail.
 */
package app.webview.listeners;

import android.app.job.JobParameters;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import io.sentry.f0_2;
import io.sentry.g3_2;

import java.util.logging.Logger;

import concurrent.TaskUtils;
import ke.b_2;
import kotlin.jvm.internal.Intrinsics;
import me.d_2;
import org.java_websocket.WebSocketImpl;
import text.StringConcat;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 4 shortcut; the message goes into first and the connection into second, the reverse of
     * the parameter order.
     */
    public TaskRunnable(d_2 connection, String message) {
        this.kind = 4;
        this.second = connection;
        this.first = message;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                String url = (String) this.first;
                // The context is null-checked; without one the share is skipped silently.
                ShareHelper shareHelper = (ShareHelper) this.second;
                Intrinsics.checkNotNullParameter(shareHelper, "this$0");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.addFlags(524288);
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", url);
                Context context = shareHelper.context;
                if (context != null) {
                    try {
                        context.startActivity(Intent.createChooser(intent, "Share via"));
                        return;
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(Intent.createChooser(intent, "Share via"));
                    }
                }
                return;
            case 1:
                JobInfoSchedulerService jobService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                int i = JobInfoSchedulerService.i;
                // Reports the job as done without asking for a reschedule.
                jobService.jobFinished(jobParameters, false);
                return;
            case 2:
                Runnable runnable = (Runnable) this.first;
                TaskUtils.Completer completer = (TaskUtils.Completer) this.second;
                // A failure is recorded on the completer before being rethrown, so the completer
                // holds the exception and the calling thread still fails; the cast assumes a
                // CompleterImpl.
                try {
                    runnable.run();
                    return;
                } catch (Exception e2) {
                    ((TaskUtils.CompleterImpl) completer).setException(e2);
                    throw e2;
                }
            case 4:
                d_2 connection = (d_2) this.second;
                String str = (String) this.first;
                Logger logger = d_2.l;
                connection.getClass();
                try {
                    b_2 readyState = connection.h;
                    b_2 readyState2 = b_2.CONNECTED;
                    // Only the CONNECTED state sends; any other state passes a message naming that
                    // state to connection.c instead.
                    if (readyState == readyState2) {
                        WebSocketImpl webSocketImpl = connection.i.r;
                        // A null message throws IllegalArgumentException, which the catch below
                        // turns into a report naming the message.
                        if (str == null) {
                            webSocketImpl.getClass();
                            throw new IllegalArgumentException("Cannot send 'null' data to a WebSocketImpl.");
                        }
                        boolean mask;
                        // mask is true only when the socket's o field equals 1.
                        if (webSocketImpl.o == 1) {
                            mask = true;
                        } else {
                            mask = false;
                        }
                        webSocketImpl.h(webSocketImpl.n.d(str, mask));
                        return;
                    }
                    connection.c("Cannot send a message while in " + connection.h + " state", null, null);
                    return;
                } catch (Exception e3) {
                    connection.c(StringConcat.concat("An exception occurred while sending message [", str, "]"), null, e3);
                    return;
                }
            default:
                ((f0_2) this.first).a(((g3_2) this.second).getFlushTimeoutMillis());
                return;
        }
    }
}
