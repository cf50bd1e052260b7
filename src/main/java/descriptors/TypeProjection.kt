/*
 * Marker descriptor for a type use with nullability, a display name, arguments, a classifier
 * container and an argument name.
 */
package descriptors

import java.util.ArrayList

interface TypeProjection : MarkerDescriptor {
    val isNullable: Boolean
    fun getDisplayName(): String

    fun getArgs(): ArrayList<*>

    fun getClassifier(): DeclarationContainer

    fun getArgumentName(): String
}
