/*
 * Named declaration that returns its values as an untyped list.
 */
package descriptors

interface ValueContainer : NamedDeclaration {
    fun getValues(): ArrayList<*>
}
