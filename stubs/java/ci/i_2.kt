// Minified Kotlin stdlib name: ci.i_2.v(list) = CollectionsKt.getLastIndex.
package ci

object i_2 {
    @JvmStatic
    fun v(list: List<*>): Int = list.lastIndex
}
