// io.sentry.n0_2: minified io.sentry.ITransaction; holds the real one.
package io.sentry;

public final class n0_2 {
    public final ITransaction transaction;

    public n0_2(ITransaction transaction) {
        this.transaction = transaction;
    }
}
