/*
 * Element contract for class descriptors giving scope, declarations and visibility, plus resolved
 * and checked marking.
 */
package descriptors

import model.Scope
import names.Visibility

interface ClassDescriptor : Element {
    fun getScope(): Scope
    fun getDeclarations():ArrayList<*>
    fun getVisibility(): Visibility
    fun markResolved()
    fun markChecked()
}
