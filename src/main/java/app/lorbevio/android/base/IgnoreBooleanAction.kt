/*
 * A shared callback that takes a Boolean result and ignores it.
 */
package app.lorbevio.android.base

internal object IgnoreBooleanAction : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
    }
}
