/*
 * Routes several unrelated callbacks through one adapter: each method casts the stored target to
 * the type it needs, covering a disk-flush hint, a piecewise curve, task completion, info-window
 * long clicks and latch release. An instance is only usable through the callbacks that match the
 * object passed to its constructor.
 */
package app.mapview;

import com.obvomex.baselibrary.mergeapp.AMSMergeComposeView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.sentry.SentryLevel;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import reports.BackgroundExecutors;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import maps.FontWeight;
import maps.HomeFragment2;
import maps.ListenerSlot;
import maps.ReadPostIdsCallback;

public final class CallbackHandler
        implements ValueTransform, OnCompleteListener, Continuation,
                   GoogleMap.OnInfoWindowLongClickListener, io.sentry.util.b_2.a_2 {
    /**
     * Its runtime type decides which methods may be called; calling any other method throws
     * ClassCastException.
     */
    public final Object target;

    public CallbackHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        io.sentry.transport.b_2.b_3 diskFlushConsumer = (io.sentry.transport.b_2.b_3) this.target;
        io.sentry.hints.f_2 diskFlushHint = (io.sentry.hints.f_2) obj;
        // getClass only forces a null check on the consumer before the hint's b is called and the
        // debug line is logged.
        diskFlushConsumer.getClass();
        diskFlushHint.b();
        diskFlushConsumer.this$0.k.getLogger().d(SentryLevel.DEBUG, "Disk flush envelope fired");
    }

    @Override
    public final double transform(double d) {
        CurveParams curveParams = (CurveParams) this.target;
        double d2 = curveParams.scale;
        // At or above threshold the value is (scale*d+offset)^power+shift, and below it
        // slope*d+linearOffset. With scale 1, offset 0, power 2, shift 0 and threshold 1, d=3
        // gives 9. A negative base with a fractional power gives NaN.
        if (d >= curveParams.threshold) {
            double pow = Math.pow((d2 * d) + curveParams.offset, curveParams.power);
            double d3 = curveParams.shift;
            double d4 = pow + d3;
            return d4;
        }
        double d5 = d * curveParams.slope;
        double d6 = curveParams.linearOffset + d5;
        return d6;
    }

    @Override
    public final void onComplete(Task task) {
        int i;
        Function1 markerCallback = (Function1) this.target;
        i = AMSMergeComposeView.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(markerCallback, "$tmp0");
        Intrinsics.checkNotNullParameter(task, "p0");
        markerCallback.invoke(task);
    }

    @Override
    public final void onInfoWindowLongClick(Marker marker) {
        HomeFragment2 homeFragment = (HomeFragment2) this.target;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(marker, "marker");
        Function1 markerCallback = null;
        // A ReadPostIdsCallback whose marker equals the pressed one wins and stops the scan. Each
        // ListenerSlot met earlier overwrites the pick, so without a match the last slot's
        // longClickCallback is used, and a null pick invokes nothing.
        for (FontWeight fontWeight : homeFragment.items) {
            if (fontWeight instanceof ReadPostIdsCallback) {
                ReadPostIdsCallback readPostIdsCallback = (ReadPostIdsCallback) fontWeight;
                if (Intrinsics.areEqual(readPostIdsCallback.marker, marker)) {
                    markerCallback = readPostIdsCallback.longClickCallback;
                    break;
                }
            }
            if (fontWeight instanceof ListenerSlot) {
                markerCallback = (Function1) ((ListenerSlot) fontWeight).longClickCallback.getValue();
            }
        }
        if (markerCallback != null) {
            markerCallback.invoke(marker);
        }
    }

    @Override
    public final Object then(Task task) {
        CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService executor = BackgroundExecutors.executor;
        // Releases one waiter whatever the task's outcome, and the result is always null.
        latch.countDown();
        return null;
    }
}
