/*
 * Scoped descriptor with a suspend flag, a reset operation and a container.
 */
package descriptors

interface FunctionDescriptor : ScopedDescriptor {
    val isSuspend: Boolean
    fun reset()
    fun getContainer(): MarkerDescriptor
}
