// io.sentry.r3_2: minified io.sentry.SpanStatus.
package io.sentry;

/**
 * Only OK and INTERNAL_ERROR of Sentry's many SpanStatus values exist here.
 */
public enum r3_2 {
    OK(SpanStatus.OK),
    INTERNAL_ERROR(SpanStatus.INTERNAL_ERROR);

    public final SpanStatus status;

    r3_2(SpanStatus status) { this.status = status; }
}
