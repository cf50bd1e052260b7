// io.sentry.m0_2: minified io.sentry.ISpan; wraps the real span.
package io.sentry;

public final class m0_2 {
    public final ISpan span;

    public m0_2(ISpan span) { this.span = span; }

    /** startChild(operation, description) */
    public m0_2 x(String operation, String description) { return new m0_2(span.startChild(operation, description)); }

    /** setStatus */
    public void b(r3_2 status) { span.setStatus(status.status); }

    /** setThrowable */
    public void q(Throwable throwable) { span.setThrowable(throwable); }

    /** finish() */
    public void l() { span.finish(); }

    /** finish(status) */
    public void h(r3_2 status) { span.finish(status.status); }
}
