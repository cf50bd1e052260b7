/*
 * Lets a boxed function serve as a DoubleUnaryOperator: the operand is boxed to a Double for
 * invoke, and the Number it returns is unboxed as the result.
 */
package adapters;

import java.util.function.DoubleUnaryOperator;

import adapters._b;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
    public final ff.l_2 function;

    public DoubleFunctionAdapter(_b function) {
        this.function = function;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double operand) {
        Double d = operand;
        return ((Number) this.function.invoke(d)).doubleValue();
    }
}
