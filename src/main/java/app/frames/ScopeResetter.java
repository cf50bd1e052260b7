/*
 * Bundles unrelated callbacks: a whole-fragment selection range, a Sentry hint acceptor that calls
 * c(true), a Firebase registrar component lister, a Tink factory that builds a MAC primitive per
 * key, and a reset of a Sentry scope. The reset nulls three fields, clears the scope's collections
 * and notifies the scope observers in a fixed order.
 */
package app.frames;

import com.google.firebase.components.ComponentRegistrar;

import io.sentry.t3_2;
import io.sentry.u1_2;
import io.sentry.v1_2;

import java.security.GeneralSecurityException;
import java.util.List;

public final class ScopeResetter implements DisplayUtils, keys.PrimitiveConstructor.Factory, components.RegistrarProcessor, v1_2, io.sentry.util.b_2.a_2 {
    // The argument is not used.
    public ScopeResetter(int i) {
    }

    /**
     * Every call throws NullPointerException via throw null, and the arguments are never read.
     */
    public static void rejectCall(Object obj, int i, int j, int k) {
        throw null;
    }

    @Override
    public final Range updateBounds(FrameState state) {
        // Builds the same whole-fragment range as FrameCodec.updateBounds, but also passes it
        // through FrameSupport.finish with the state.
        OtpFragment otpFragment = state.fragment;
        return FrameSupport.finish(new Range(otpFragment.endpointAt(otpFragment.startOffset), otpFragment.endpointAt(otpFragment.endOffset), state.direction() == 1), state);
    }

    @Override
    public final void accept(Object obj) {
        ((io.sentry.hints.j_2) obj).c(true);
    }

    @Override
    public final List extractComponents(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public final Object createKey(com.google.crypto.tink.shaded.protobuf.n_2 key) throws GeneralSecurityException {
        mac.MacKey macKey = (mac.MacKey) key;
        // A new MacImpl is built from every key, so its tags depend on the key's secret.
        return new primitives.MacImpl(macKey);
    }

    @Override
    public final void d(u1_2 scope) {
        scope.a = null;
        scope.d = null;
        scope.e = null;
        scope.f.clear();
        t3_2 queue = scope.g;
        queue.d();
        for (io.sentry.i0_2 observer : scope.k.getScopeObservers()) {
            observer.g(queue);
        }
        scope.h.clear();
        scope.i.clear();
        scope.j.clear();
        scope.a();
        scope.q.clear();
    }
}
