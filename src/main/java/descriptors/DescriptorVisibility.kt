/*
 * Named declaration that gives a plain visibility and a name node.
 */
package descriptors

import names.Name
import names.Visibility

interface DescriptorVisibility : NamedDeclaration {
    fun getPlainVisibility(): Visibility
    fun getNameNode(): Name
}
