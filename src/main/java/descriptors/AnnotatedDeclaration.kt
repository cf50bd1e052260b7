/*
 * Element contract for declarations exposing annotations, lookup of nested class descriptors by
 * qualified name, and cache clearing.
 */
package descriptors

import names.QualifiedName

interface AnnotatedDeclaration : Element {
    fun getAnnotations(): Collection<ClassDescriptor>
    fun findNested(qualifiedName: QualifiedName): ClassDescriptor?
    fun clearCache()
}
