// app.callbacks.StorageManager: an unidentified library's storage hook (renamed), as MemoryStore uses it.
package app.callbacks

interface StorageManager {
    fun initialize()
}
