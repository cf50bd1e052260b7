/*
 * Scoped, type-parameter-owning descriptor that lists its type parameters.
 */
package descriptors

interface GenericClassifier : ScopedDescriptor, TypeParameterOwner {
    fun getTypeParameterList(): List<TypeParameterDescriptor>
}
