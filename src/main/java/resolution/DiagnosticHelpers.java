/*
 * Groups small static helpers that share no state: a lookup of diagnostic message templates by
 * code, a string-hash combiner, factories for a one-entry map and an empty StringBuilder, and two
 * fixed call sequences on their arguments.
 */
package resolution;

import java.util.HashMap;

import s0.j3_2;
import s0.o2_2;
import s0.s1_2;

import x1.c0_2;

import z1.e_2$a_2$d;
import z1.e_2$a_2$f;

public final class DiagnosticHelpers {
    /**
     * Codes 1 to 10 return fixed texts, some with %s placeholders for String.format; any other
     * code reaches throw null and so throws NullPointerException.
     */
    public static String scopeMessage(int i) {
        switch (i) {
            case 1:
                return "No member resolution should be done on captured type, it used only during constraint system resolution";
            case 2:
                return "Scope for integer literal type (%s)";
            case 3:
                return "Error scope for erased receiver type";
            case 4:
                return "Scope for abbreviation %s";
            case 5:
                return "Scope for stub type %s";
            case 6:
                return "A scope for common supertype which is not a normal classifier";
            case 7:
                return "Scope for error type %s";
            case 8:
                return "Scope for unsupported type %s";
            case 9:
                return "Error scope for class %s with arguments: %s";
            case 10:
                return "Error resolution candidate for call %s";
            default:
                throw null;
        }
    }

    public static int hashCombine(String str, int i, int i2) {
        // Adds i to the string's hash and multiplies the sum by i2, with silent int overflow; for
        // example, hash 10, i = 2 and i2 = 31 give 372.
        return (str.hashCode() + i) * i2;
    }

    public static StringBuilder logAndCreateBuilder(String key, String value) {
        // Passes key and value to gf.Intrinsics.e before returning a new, empty builder.
        gf.Intrinsics.e(key, value);
        return new StringBuilder();
    }

    public static HashMap singletonMap(Class key, ed.a_2 value) {
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        return hashMap;
    }

    public static void applyConstraintPair(int i, a1.a_2 composedLambda, o2_2 state, s0.k_2 modifier, int i2, int i3) {
        // Calls the lambda with state, modifier and i, then passes i2 and then i3 to modifier.e,
        // in that order.
        composedLambda.e(state, modifier, i);
        modifier.e(i2);
        modifier.e(i3);
    }

    public static boolean resolveBothSides(s0.j_2 anchor, c0_2 layoutCoordinatesA, e_2$a_2$d callback, s0.j_2 other, s1_2 observer, e_2$a_2$f layer) {
        // Calls j3_2.f once for each side, and the result is anchor.l() read after both calls.
        j3_2.f(anchor, layoutCoordinatesA, callback);
        j3_2.f(other, observer, layer);
        return anchor.l();
    }
}
