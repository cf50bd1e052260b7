// app.callbacks.ValueResolver: kotlin-reflect's LockBasedStorageManager (renamed): a lazy entry, the value it gives on a
// recursive call, and a pending call.
package app.callbacks;

import functions.NullaryFunction;

public class ValueResolver {
    public static class Entry<T> {
        public final ValueResolver resolver;
        public final NullaryFunction block;

        public Entry(ValueResolver resolver, NullaryFunction block) {
            this.resolver = resolver;
            this.block = block;
        }

        /** What a recursive call of the block gives; by default it is an error. */
        public Value<T> createValue(boolean firstTime) {
            throw new IllegalStateException("Recursive call in a lazy value");
        }
    }

    public static final class Value<T> {
        public final T value;
        public final boolean fallThrough;

        public Value(T value, boolean fallThrough) {
            this.value = value;
            this.fallThrough = fallThrough;
        }
    }

    public static final class PendingCall {
        public final NullaryFunction block;

        public PendingCall(NullaryFunction block) {
            this.block = block;
        }
    }
}
