/*
 * Unwraps an untyped result into a Boolean callback; a non-Boolean value throws.
 */
package app.postlist

class ToggleResultAdapter(
    private val callback: (Boolean) -> Unit
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        callback.invoke(p1 as Boolean)
    }
}
