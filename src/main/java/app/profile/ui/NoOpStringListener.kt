/*
 * String callback that does nothing with any value passed to it.
 */
package app.profile.ui

object NoOpStringListener : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
