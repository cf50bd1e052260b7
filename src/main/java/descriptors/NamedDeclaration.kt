package descriptors

import names.Name

/**
 * Represents any named declaration.
 */
interface NamedDeclaration {
    /**
     * Same signature as NamedElement.getName, so one class can implement both.
     */
    fun getName(): Name
}
