/*
 * Runs one of several deferred jobs chosen by kind with a target and an argument. Kind 0 forwards
 * changed table names to the observers registered on a room tracker. Kind 1 fills a deferred
 * component exactly once and hands it to the waiting handler. Kind 2 asks the transport runtime to
 * schedule an upload at the highest priority and then releases a latch. Any kind outside 0 to 2
 * passes its value to the target's c method.
 */
package dispatch;

import android.database.SQLException;

import androidx.room.e_2$a;

import io.sentry.n0_2;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import collections.LinkedMap;
import components.OptionalComponent;
import crashreports.ReportSendQueue;
import datatransport.EventTransport;
import datatransport.SendPriority;
import intrinsics.Intrinsics;
import lang.UnitInstance;
import providers.ComponentProvider;
import providers.DeferredValue;
import reports.FontWeight;
import transportruntime.DefaultTransport;
import transportruntime.RuntimeRegistry;
import transportruntime.TransportTarget;

public final class ProviderRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ProviderRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                androidx.room.e_2 client = (androidx.room.e_2) this.target;
                String[] $tables = (String[]) this.argument;
                Intrinsics.checkNotNullParameter(client, "this$0");
                Intrinsics.checkNotNullParameter($tables, "$tables");
                androidx.room.c_2 tracker = client.b;
                // The names are copied so the wrappers receive an array that the caller's later
                // changes cannot alter.
                String[] copyOf = Arrays.copyOf($tables, $tables.length);
                tracker.getClass();
                Intrinsics.checkNotNullParameter(copyOf, "tables");
                // The walk holds tracker.j's monitor, so code that locks the same map cannot add
                // or remove observers partway through.
                synchronized (tracker.j) {
                    LinkedMap.EntryIterator iterator = (LinkedMap.EntryIterator) tracker.j.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                        androidx.room.c_2.c_3 observer = (androidx.room.c_2.c_3) entry.getKey();
                        androidx.room.c_2.d_2 wrapper = (androidx.room.c_2.d_2) entry.getValue();
                        observer.getClass();
                        // observers of the remote instance are not notified again
                        if (!(observer instanceof e_2$a)) {
                            wrapper.b(copyOf);
                        }
                    }
                    UnitInstance unitInstance = UnitInstance.INSTANCE;
                }
                return;
            case 1:
                OptionalComponent provider = (OptionalComponent) this.target;
                ComponentProvider $deferred = (ComponentProvider) this.argument;
                // Only the first call finds EMPTY_PROVIDER; a later call sees the real delegate
                // and throws.
                if (provider.delegate == OptionalComponent.EMPTY_PROVIDER) {
                    DeferredValue.Handler handler;
                    // The handler swap and the delegate assignment happen together under the
                    // provider's lock; the handler is then invoked outside the lock.
                    synchronized (provider) {
                        handler = provider.handler;
                        provider.handler = null;
                        provider.delegate = $deferred;
                    }
                    handler.handle($deferred);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            case 2:
                ReportSendQueue queue = (ReportSendQueue) this.target;
                CountDownLatch $countDownLatch = (CountDownLatch) this.argument;
                queue.getClass();
                try {
                    EventTransport<FontWeight> transport = queue.transport;
                    SendPriority priority = SendPriority.HIGHEST;
                    // Only a DefaultTransport carries the context needed to rebuild the target
                    // with a new priority, so other transports are rejected.
                    if (!(transport instanceof DefaultTransport)) {
                        throw new IllegalArgumentException("Expected instance of TransportImpl.");
                    }
                    TransportTarget context = ((DefaultTransport) transport).context.withPriority(priority);
                    RuntimeRegistry.get().uploader.scheduleUpload(context, 1);
                } catch (SQLException unused) {
                }
                // Releases a thread waiting on the latch for this send attempt.
                $countDownLatch.countDown();
                return;
            default:
                n0_2 value = (n0_2) this.argument;
                ((io.sentry.j_2) this.target).c(value);
                return;
        }
    }
}
