/*
 * Marker descriptor that carries a variance in variancev.
 */
package descriptors

import types.Variance

interface TypeBoundDescriptor : MarkerDescriptor {
    val variancev: Variance
}
