/*
 * Named declaration that can report an owner, which may be null.
 */
package descriptors

import model.Owner

interface ClassifierReference : NamedDeclaration {
    fun getOwner(): Owner?
}
