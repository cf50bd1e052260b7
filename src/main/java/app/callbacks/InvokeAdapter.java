/*
 * Runs the block of the ValueResolver.PendingCall passed in and returns that block's result.
 */
package app.callbacks;

import functions.UnaryFunction;

public final class InvokeAdapter implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        return ((ValueResolver.PendingCall) obj).block.invoke();
    }
}
