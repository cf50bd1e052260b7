/*
 * Marker descriptor that gives a return type reference.
 */
package descriptors

import model.TypeReference

interface ReturnedDescriptor : MarkerDescriptor {
    fun getReturnType(): TypeReference
}
