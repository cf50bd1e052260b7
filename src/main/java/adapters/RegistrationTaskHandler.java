/*
 * Exposes one delegate object through several unrelated callback interfaces, and each callback
 * casts the delegate to the type it expects. The callbacks cover handler registration on a
 * deferred object, a two-statement database update, passing the delegate to a callback argument,
 * RGB decoding, recording why a camera move started, and parsing a FirebaseMessaging registration
 * bundle. The delegate is their only shared state, and none of them depends on another being
 * called first.
 */
package adapters;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.ColorSpace;
import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import io.sentry.u1_2;
import io.sentry.v1_2;

import java.io.IOException;

public final class RegistrationTaskHandler implements l1.i_2, z9.t.a_2, pc.b_2, Continuation, GoogleMap.OnCameraMoveStartedListener, v1_2 {
    public final Object delegate;

    public RegistrationTaskHandler(Object delegate) {
        this.delegate = delegate;
    }

    @Override // pc.b_2
    public final void a(pc.a_2 handler) {
        mc.a_2 deferred = (mc.a_2) this.delegate;
        synchronized (deferred) {
            // When the current state is a pc.c_2, the handler is also added to list c. It is
            // passed to the state in both cases, and all of this happens under the deferred
            // object's lock so the state and the list change together.
            if (deferred.b instanceof pc.c_2) {
                deferred.c.add(handler);
            }
            deferred.b.a(handler);
        }
    }

    @Override // z9.t.a_2
    public final Object apply(Object input) {
        z9.t store = (z9.t) this.delegate;
        SQLiteDatabase database = (SQLiteDatabase) input;
        p9.b_2 storeConstant = z9.t.n;
        // Deletes every row of log_event_dropped, then sets last_metrics_upload_ms to the value of
        // store.j.a(); it returns null because only the side effects matter.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.j.a()).execute();
        return null;
    }

    @Override // io.sentry.v1_2
    public final void d(u1_2 it) {
        it.c((io.sentry.n0_2) this.delegate);
    }

    @Override // l1.i_2
    public final double f(double v) {
        // Applies the electro-optical transfer function, the inverse of the OETF used in
        // ObjectAdapter, to map an encoded value to linear light.
        return ((ColorSpace.Rgb) ((ColorSpace) this.delegate)).getEotf().applyAsDouble(v);
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener
    public final void onCameraMoveStarted(int v) {
        sd.f0_2 node = (sd.f0_2) this.delegate;
        sd.b_2 state = node.e;
        // Searches linearly for the reason whose code i equals v, and falls back to UNKNOWN when
        // nothing matches; for example, if no entry has i == 7, then v = 7 records UNKNOWN.
        sd.a_2[] reasons = sd.a_2.values();
        int length = reasons.length;
        int index = 0;
        sd.a_2 match;
        while (true) {
            if (index >= length) {
                match = null;
                break;
            }
            match = reasons[index];
            if (match.i == v) {
                break;
            }
            index++;
        }
        sd.a_2 reason = match == null ? sd.a_2.UNKNOWN : match;
        // The reason is stored before the moving flag is raised; ObjectAdapter's cancel callback
        // lowers the flag again.
        state.b_4.setValue(reason);
        node.e.a_5.setValue(Boolean.TRUE);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws IOException {
        // getResult rethrows an IOException failure unchanged, and a missing bundle is reported as
        // SERVICE_NOT_AVAILABLE.
        BaseBundle result = (Bundle) task.getResult(IOException.class);
        if (result == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // A registration_id is returned first if present, otherwise an unregistered value. Only
        // when both are absent is error read: RST becomes INSTANCE_ID_RESET, and any other error
        // text is thrown as its own message.
        String string = result.getString("registration_id");
        if (string == null) {
            string = result.getString("unregistered");
            if (string == null) {
                String error = result.getString("error");
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                // A bundle with none of the three keys is logged with a fresh stack trace and
                // treated as SERVICE_NOT_AVAILABLE.
                a6.a_2.M("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        return string;
    }
}
