// Minified Kotlin runtime name: gf.k_2 = Intrinsics (f = checkNotNullParameter, a = areEqual, e = checkNotNullExpressionValue).
package gf

object k_2 {
    @JvmStatic
    fun f(value: Any?, name: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    }

    @JvmStatic
    fun a(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun e(value: Any?, expression: String) {
        if (value == null) throw NullPointerException("$expression must not be null")
    }
}
