// functions.NullaryFunction: kotlin.jvm.functions.Function0 (renamed).
package functions;

public interface NullaryFunction extends kotlin.jvm.functions.Function0<Object> {
}
