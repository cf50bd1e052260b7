/*
 * Annotated element that can be invalidated, give getFqNameOf, and accept a visitor.
 */
package descriptors

import names.QualifiedName
import visitors.Visitor

interface MemberHolder : AnnotatedDeclaration, Element {
    fun invalidate()
    fun getFqNameOf(): QualifiedName?
    fun accept(visitor: Visitor)
}
