// io.sentry.g0_2: minified io.sentry.TransactionPerformanceCollector (c = stop, e = start, close).
package io.sentry;

import java.util.List;

public interface g0_2 {
    List<Object> c(n0_2 transaction);

    void e(n0_2 transaction);

    void close();
}
