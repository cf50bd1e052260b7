/*
 * Element contract giving local and private flags, modality and tailrec status.
 */
package descriptors

import modifiers.Modality

interface LocalDescriptor : Element {
    val isLocal: Boolean
    val isPrivate: Boolean
    fun getModality(): Modality
    fun isTailrec(): Boolean
}
