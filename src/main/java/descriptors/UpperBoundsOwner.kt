/*
 * Declaration container that lists its upper bounds as type projections.
 */
package descriptors

interface UpperBoundsOwner : DeclarationContainer {
    fun getUpperBounds(): Collection<TypeProjection>
}
