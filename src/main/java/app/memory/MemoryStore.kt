/*
 * Initializes the supplied StorageManager once, when constructed; its entries list is always
 * empty.
 */
package app.memory

import app.callbacks.StorageManager

class MemoryStore(storageManager: StorageManager) : EntrySource {

    @JvmField
    val entries: Iterable<Any> = emptyList()

    init {
        storageManager.initialize()
    }
}
