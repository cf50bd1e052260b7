// Minified name (R8 moved it under androidx.activity): I(owner, signature) = kotlin-reflect's method signature qualified by its owner class.
package androidx.activity

object q_2 {
    fun I(owner: Any, signature: String): String = owner.toString().replace('.', '/') + "." + signature
}
