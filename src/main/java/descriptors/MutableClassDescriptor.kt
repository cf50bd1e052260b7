/*
 * Combines container, locality and type-parameter contracts into a class descriptor. It reports
 * modifier flags, its qualified name, supertypes, overridden members, parameters, functions and a
 * preferred scope, and it offers completion and accessor-setting operations.
 */
package descriptors

import model.Scope
import names.QualifiedName

interface MutableClassDescriptor : DeclarationContainer, LocalDescriptor, TypeParameterOwner {
    val isAbstract: Boolean
    val isFinal: Boolean
    val isExternal: Boolean

    fun complete()

    fun getOverridden(): Collection<TypeProjection>

    fun getSupers(): List<*>

    fun getFqName(): QualifiedName

    fun getOverriddenMembers(): Collection<TypeProjection>

    fun getValueParams(): List<*>

    fun getAllTypes(): ArrayList<*>

    val isSealed: Boolean

    fun getPreferredScope(): Scope

    val typeList: List<*>

    val isInline: Boolean

    fun setAccessor()

    fun getFunctions(): List<*>
}
