/*
 * A ValueResolver entry wrapping a nullary block whose createValue always returns a new Value
 * holding the Markers.EMPTY placeholder with false, whatever flag is passed.
 */
package app.callbacks;

import functions.NullaryFunction;

import markers.Markers;

public final class DeferredResult extends ValueResolver.Entry<Object> {
    public final Object initial;

    public DeferredResult(ValueResolver resolver, NullaryFunction block) {
        super(resolver, block);
        this.initial = Markers.EMPTY;
    }

    @Override
    public final ValueResolver.Value<Object> createValue(boolean flag) {
        return new ValueResolver.Value<>(this.initial, false);
    }
}
