// Minified Kotlin runtime name: k_2.f(value, name) = Intrinsics.checkNotNullParameter.
package gf

object k_2 {
    @JvmStatic
    fun f(value: Any?, name: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    }
}
