/*
 * Adapts one stored target to several callbacks: pull-to-refresh on a post list view, cancellation
 * of a held job, a piecewise numeric curve, signalling a completion source when a task ends, and
 * map info-window close events. Each method casts the target to its own type, so a given instance
 * is only usable through the callbacks matching what it was constructed with.
 */
package app.mapview;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvomex.baselibrary.custompost.AMSPostListComposeView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.postlist.PostListListener;

import network.ConnectivityUtils;

import providers.Providers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import completion.CompletionHolder;
import completion.TaskResults;

import maps.FontWeight;
import maps.HomeFragment2;
import maps.ListenerSlot;
import maps.ReadPostIdsCallback;

import jobs.JobHolder;

public final class ComposeRefreshHandler
        implements ValueTransform, SwipeRefreshLayout.OnRefreshListener, Providers.CancelListener,
                   OnCompleteListener, GoogleMap.OnInfoWindowCloseListener {
    public final Object target;

    public ComposeRefreshHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onRefresh() {
        int i = AMSPostListComposeView.REFRESH_REQUEST;
        Intrinsics.checkNotNullParameter(
                (AMSPostListComposeView) this.target, "this$0");
        // The spinner is turned off first on both paths, and a missing layout is simply skipped.
        SwipeRefreshLayout swipeRefreshLayout = ((AMSPostListComposeView) this.target).refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Online, the view reloads. Offline, the listener, if set, is told to clear everything and
        // the offline state is shown instead.
        if (ConnectivityUtils.isConnected(((AMSPostListComposeView) this.target).context)) {
            ((AMSPostListComposeView) this.target).refresh();
        } else {
            AMSPostListComposeView amsPostListComposeView2 = (AMSPostListComposeView) this.target;
            PostListListener postListListener2 = amsPostListComposeView2.listener;
            if (postListListener2 != null) {
                postListListener2.onClearAll();
            }
            amsPostListComposeView2.showOffline();
        }
    }

    @Override
    public final Object onCancel() {
        ((JobHolder) this.target).job.cancel();
        return null;
    }

    @Override
    public final double transform(double d) {
        CurveParams curveParams = (CurveParams) this.target;
        double d2 = curveParams.scale;
        // Unlike the curve in CallbackHandler, neither shift nor linearOffset is added here. With
        // scale 2, offset 1, power 2, threshold 1 and slope 3, d=2 gives (4+1)^2=25 and d=0.5
        // gives 1.5.
        return d >= curveParams.threshold
                ? Math.pow((d2 * (double) d) + curveParams.offset, curveParams.power)
                : d * curveParams.slope;
    }

    @Override
    public final void onComplete(Task task) {
        CompletionHolder.Completion completion = (CompletionHolder.Completion) this.target;
        int count = TaskResults.count;
        // Completes the source with a null result on success and failure alike; the task's own
        // result and exception are dropped.
        completion.source.trySetResult(null);
    }

    @Override
    public final void onInfoWindowClose(Marker marker) {
        HomeFragment2 homeFragment = (HomeFragment2) this.target;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(marker, "marker");
        Function1 markerCallback = null;
        // Same lookup as the long-click handler, but for closeCallback: a matching
        // ReadPostIdsCallback ends the scan, and otherwise the last ListenerSlot's callback
        // stands.
        for (FontWeight fontWeight : homeFragment.items) {
            if (fontWeight instanceof ReadPostIdsCallback) {
                ReadPostIdsCallback readPostIdsCallback = (ReadPostIdsCallback) fontWeight;
                if (Intrinsics.areEqual(readPostIdsCallback.marker, marker)) {
                    markerCallback = readPostIdsCallback.closeCallback;
                    break;
                }
            }
            if (fontWeight instanceof ListenerSlot) {
                markerCallback = (Function1) ((ListenerSlot) fontWeight).closeCallback.getValue();
            }
        }
        if (markerCallback != null) {
            markerCallback.invoke(marker);
        }
    }
}
