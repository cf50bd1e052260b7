// Minified Kotlin stdlib name: p_2.a0(text, delimiters) = kotlin.text.split(text, *delimiters).
package vh

object p_2 {
    @JvmStatic
    fun a0(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)
}
