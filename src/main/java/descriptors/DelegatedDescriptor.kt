/*
 * Scoped descriptor that reports whether it is delegated and its delegate, if any.
 */
package descriptors

interface DelegatedDescriptor : ScopedDescriptor {
    fun isDelegated(): Boolean
    fun getDelegate(): MarkerDescriptor?
}
