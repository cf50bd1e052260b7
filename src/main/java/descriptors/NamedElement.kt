/*
 * Element that exposes a name.
 */
package descriptors

import names.Name

interface NamedElement : Element {
    fun getName(): Name
}
