// Minified Kotlin runtime name: gf.c0_2 = TypeIntrinsics (b = asMutableList, a checked cast that hands the list on).
package gf

object c0_2 {
    @JvmStatic
    fun b(value: Any?): MutableList<Any?>? {
        // A read-only Kotlin list passes here, where TypeIntrinsics throws ClassCastException for
        // it.
        @Suppress("UNCHECKED_CAST")
        return value as MutableList<Any?>?
    }
}
