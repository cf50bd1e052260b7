/*
 * Pairs a value with the thread that was current when the pair was constructed.
 */
package app.callbacks;

public final class ThreadConfined<T> {
    public final Thread ownerThread;
    public final T value;

    public ThreadConfined(T value) {
        this.value = value;
        this.ownerThread = Thread.currentThread();
    }
}
