/*
 * Collects unrelated static helpers: two integer formulas, a StringBuilder append, a fixed
 * registrar iterator and a lookup from type code to name. It also acts as a component factory
 * through create. None of the helpers share state, so they can be called in any order.
 */
package app.executor;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import providers.DefaultRegistrar;

import services.ComponentRegistrar;

public final class ExecutorRegistrar implements ComponentFactory {

    /**
     * Adds the seed to the float's hash and then multiplies. Overflow wraps silently, following
     * Java int arithmetic.
     */
    public static int hashFloatCombine(float value, int seed, int multiplier) {
        return ((Float.hashCode(value) + seed) * multiplier);
    }

    /**
     * Multiplies before dividing, and the division truncates toward zero. For example, (7, 3, 2,
     * 1) gives 21 / 2 = 10, plus 1, which is 11. A zero denominator throws ArithmeticException,
     * and a large product can overflow before the division.
     */
    public static int scaleOffset(int value, int numerator, int denominator, int offset) {
        return value * numerator / denominator + offset;
    }

    /**
     * Returns the builder's whole contents, not just the new piece.
     */
    public static String appendSeparated(StringBuilder sb, String str, char sep) {
        sb.append(str);
        sb.append(sep);
        return sb.toString();
    }

    // Fixed list of implementations in place of a service loader lookup.
    public static Iterator getRegistrars() {
        try {
            // Any failure while building the registrar is rethrown as ServiceConfigurationError,
            // the error a service loader lookup would raise.
            return Arrays.asList(new ComponentRegistrar[]{new DefaultRegistrar()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    // Name of a stored value type code; "null" for unknown codes.
    public static String typeName(int type) {
        return type != 1 ? type != 2 ? type != 3 ? type != 4 ? type != 5 ? type != 6 ? "null" : "BOOLEAN" : "FLOAT" : "LONG" : "INT" : "STRING_SET" : "STRING";
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return ExecutorsRegistrar.c.get();
    }
}
