/*
 * Exposes one shared instance, created eagerly in the companion; its init block calls d(true).
 */
package builtins

class FallbackBuiltIns :
    tf.j_2(kh.c_2("FallbackBuiltIns")) {
    override fun q(): yf.c_2 = yf.c_2.a_2.a

    init {
        d(true)
    }

    companion object {
        @JvmField
        val instance: FallbackBuiltIns = FallbackBuiltIns()
    }
}
