/*
 * Wraps one delegate object and exposes it through several callback interfaces. Each callback
 * casts the delegate to the type it needs, so only the callbacks that match the delegate's real
 * type can run without a ClassCastException. The delegate is the only state they share, and they
 * need no particular call order.
 */
package adapters;

import android.graphics.ColorSpace;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class ObjectAdapter implements l1.i_2, aa.b_2.a_2, Continuation, GoogleMap.OnCameraMoveCanceledListener, kc.e_2 {
    public final Object delegate;

    public ObjectAdapter(Object delegate) {
        this.delegate = delegate;
    }

    @Override // kc.e_2
    public Object create(kc.b_2 it) {
        return this.delegate;
    }

    @Override // aa.b_2.a_2
    public Object d() {
        return ((z9.c_2) this.delegate).g();
    }

    @Override // l1.i_2
    public double f(double v) {
        // Applies the RGB color space's opto-electronic transfer function, which maps linear light
        // to an encoded value.
        return ((ColorSpace.Rgb) ((ColorSpace) this.delegate)).getOetf().applyAsDouble(v);
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnCameraMoveCanceledListener
    public void onCameraMoveCanceled() {
        sd.f0_2 node = (sd.f0_2) this.delegate;
        // Lowers the moving flag when a camera move is cancelled; onCameraMoveStarted in
        // RegistrationTaskHandler raises the same flag.
        node.e.a_5.setValue(Boolean.FALSE);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) this.delegate;
        ExecutorService executor = qc.p0_2.a;
        // Copies the finished task's outcome into the source; the try variants leave a source that
        // is already complete unchanged.
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task is expected to carry an exception; if it is null, this throws
            // NullPointerException and the source is not completed.
            Objects.requireNonNull(exception);
            source.trySetException(exception);
        }
        return null;
    }
}
