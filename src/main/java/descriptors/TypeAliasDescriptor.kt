/*
 * Named declaration that gives the type reference getTypeAliasReturn returns.
 */
package descriptors

import model.TypeReference

interface TypeAliasDescriptor : NamedDeclaration {
    fun getTypeAliasReturn(): TypeReference
}
