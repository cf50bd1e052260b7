/*
 * The target is cast differently for each interface. As a TransferFunction, it uses TransferParams
 * for a piecewise curve. As a task-complete listener, it passes an Intent to
 * IntentTracker.complete. As a marker click listener, it dispatches over HomeFragment2 items. As a
 * Firebase Messaging success continuation, it queues a subscribe operation for a topic string and
 * returns a task registered under that operation's key before topics are synced.
 */
package app.mapview;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import functions.UnaryFunction;

import java.util.ArrayDeque;
import java.util.ArrayList;

import maps.FontWeight;
import maps.HomeFragment2;
import maps.MapClickListeners;
import maps.ReadPostIdsCallback;

import messaging.IntentTracker;
import messaging.OperationQueue;
import messaging.TopicOperation;
import messaging.TopicStore;
import messaging.TopicSubscriber;

import runtime.Intrinsics;

public final class MarkerClickHandler implements TransferFunction, listeners.Callback, SuccessContinuation, OnCompleteListener, GoogleMap.OnMarkerClickListener {
    public final Object target;

    public MarkerClickHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final double transfer(double d2) {
        TransferParams params = (TransferParams) this.target;
        double scale = params.scale;
        double threshold = params.threshold;
        double linearScale = params.linearScale;
        // Inputs below threshold*linearScale are divided by linearScale; others give (d2^(1/gamma)
        // - offset)/scale. Example with linearScale 2, threshold 0.5, gamma 2, offset 0 and scale
        // 1: the cutoff is 1, so 0.5 gives 0.25 and 4 gives sqrt(4) = 2.
        return d2 >= threshold * linearScale ? (Math.pow(d2, 1.0d / params.gamma) - params.offset) / scale : d2 / linearScale;
    }

    @Override
    public final void onComplete(Task task) {
        IntentTracker.complete((Intent) this.target);
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        HomeFragment2 homeFragment2 = (HomeFragment2) this.target;
        Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
        Intrinsics.checkNotNullParameter(marker, "marker");
        UnaryFunction listener = null;
        // A ReadPostIdsCallback whose marker equals the clicked one stops the scan with its
        // handler. Otherwise each MapClickListeners item overwrites listener, so the last one seen
        // decides.
        for (FontWeight fontWeight : (ArrayList<FontWeight>) homeFragment2.items) {
            if (fontWeight instanceof ReadPostIdsCallback) {
                ReadPostIdsCallback readPostIdsCallback = (ReadPostIdsCallback) fontWeight;
                if (Intrinsics.areEqual(readPostIdsCallback.marker, marker)) {
                    listener = readPostIdsCallback.onClick;
                    break;
                }
            }
            if (fontWeight instanceof MapClickListeners) {
                listener = (UnaryFunction) ((MapClickListeners) fontWeight).markerClick.getValue();
            }
        }
        // The handler's Boolean result is returned as the consumed flag. With no handler, false is
        // returned, which lets the map apply its default marker click behaviour.
        return listener != null ? ((Boolean) listener.invoke(marker)).booleanValue() : false;
    }

    @Override
    public final Task then(Object obj) {
        String str = (String) this.target;
        TopicSubscriber subscriber = (TopicSubscriber) obj;
        com.google.firebase.messaging.a_2 shared = FirebaseMessaging.m;
        subscriber.getClass();
        // The operation is built from the literal S and the topic string. Its serialized form is
        // used both as the queue entry and as the pendingOperations key.
        TopicOperation operation = new TopicOperation("S", str);
        TopicStore topicStore = subscriber.topicStore;
        // Locks nest: topicStore first, then queue.entries inside it.
        synchronized (topicStore) {
            OperationQueue queue = topicStore.queue;
            String serialized = operation.serialized;
            queue.getClass();
            // An empty serialized form, or one containing the queue separator, is not queued. An
            // entry the set already holds is not added again and schedules no executor task.
            if (!TextUtils.isEmpty(serialized) && !serialized.contains(queue.separator)) {
                synchronized (queue.entries) {
                    if (queue.entries.add(serialized)) {
                        queue.executor.execute(new androidx.activity.i_2(queue, 4));
                    }
                }
            }
        }
        TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
        // Several completion sources can wait on the same serialized key. Each call appends a new
        // source to that key's deque, and the deque is created the first time the key is seen.
        synchronized (subscriber.pendingOperations) {
            String key = operation.serialized;
            ArrayDeque arrayDeque;
            if (subscriber.pendingOperations.containsKey(key)) {
                arrayDeque = (ArrayDeque) subscriber.pendingOperations.get(key);
            } else {
                arrayDeque = new ArrayDeque();
                subscriber.pendingOperations.put(key, arrayDeque);
            }
            arrayDeque.add(taskCompletionSource);
        }
        Task<Void> task = taskCompletionSource.getTask();
        // The completion source is registered before syncTopics runs, so it already exists when
        // syncing starts.
        subscriber.syncTopics();
        return task;
    }
}
