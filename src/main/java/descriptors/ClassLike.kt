/*
 * Scoped, type-parameter-owning descriptor that reports companion status, its type parameters and
 * a return type reference.
 */
package descriptors

import model.TypeReference

interface ClassLike : ScopedDescriptor, TypeParameterOwner {
    val isCompanion: Boolean
    fun getTypeParams(): List<TypeParameterDescriptor>
    fun getReturnDesc(): TypeReference
}
