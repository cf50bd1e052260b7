// Minified Kotlin stdlib name: te.u_2.q0(list) = CollectionsKt.last.
package te

object u_2 {
    @JvmStatic
    fun <T> q0(list: List<T>): T = list.last()
}
