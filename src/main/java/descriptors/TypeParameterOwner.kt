/*
 * Element that returns its type parameters as an untyped list.
 */
package descriptors

interface TypeParameterOwner : Element {
    fun getTypeParameters(): ArrayList<*>
}
