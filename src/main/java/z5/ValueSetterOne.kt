/*
 * Callback that writes each string it receives into the shared reference, overwriting the previous
 * value.
 */
package z5

import kotlin.jvm.internal.Ref

class ValueSetterOne(val value: Ref.ObjectRef<String>) : (String) -> Unit {

    override fun invoke(p1: String) {
        value.element = p1
    }
}
