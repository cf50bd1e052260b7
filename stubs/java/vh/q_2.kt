// Minified Kotlin stdlib name: q_2.m0(n, text) = kotlin.text.take(text, n).
package vh

object q_2 {
    @JvmStatic
    fun m0(n: Int, text: String): String = text.take(n)
}
