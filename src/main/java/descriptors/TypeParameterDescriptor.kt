/*
 * Annotated declaration for a type parameter with a reified flag, a name and an optional variance
 * owner.
 */
package descriptors

import names.Name

interface TypeParameterDescriptor : AnnotatedDeclaration {
    val isReified: Boolean
    fun getVarianceOwner(): MarkerDescriptor?
    fun getName(): Name
}
