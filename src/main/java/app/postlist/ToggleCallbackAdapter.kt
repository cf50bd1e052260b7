/*
 * Casts the untyped result to Boolean for the wrapped callback, and throws otherwise.
 */
package app.postlist

class ToggleCallbackAdapter(
    private val callback: (Boolean) -> Unit
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        callback.invoke(p1 as Boolean)
    }
}
