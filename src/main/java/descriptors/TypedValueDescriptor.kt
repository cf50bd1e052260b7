/*
 * Marker descriptor giving a source type reference and an open flag.
 */
package descriptors

import model.TypeReference

interface TypedValueDescriptor : MarkerDescriptor {
    fun getSource(): TypeReference

    fun isOpen(): Boolean
}
