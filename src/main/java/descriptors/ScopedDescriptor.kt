/*
 * Annotated, local-aware, named descriptor that also exposes a scope owner.
 */
package descriptors

import model.Scope

interface ScopedDescriptor : AnnotatedDeclaration, LocalDescriptor, NamedElement {

    val scopeOwner: Scope

}
