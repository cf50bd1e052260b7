/*
 * Adapts a Boolean callback to string input by ignoring the string and always passing true.
 */
package app.mlkit

class StringToBooleanCallback(private val callback: (Boolean) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        callback(true)
    }
}
