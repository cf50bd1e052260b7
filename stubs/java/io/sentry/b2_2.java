// io.sentry.b2_2: minified io.sentry.Sentry (getSpan).
package io.sentry;

public final class b2_2 {
    /** Sentry.getSpan(), wrapped; null when no span is active */
    public static m0_2 c() {
        ISpan span = Sentry.getSpan();
        return span == null ? null : new m0_2(span);
    }
}
