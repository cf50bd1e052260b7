/*
 * Snapshot around a source passed in at construction, with fixed metadata. source() returns it
 * until close() marks the snapshot closed and shuts the source through f_2.a.
 */
package app.diskcache

import java.io.File
import ti.h_2
import f7.f_2

class SourceSnapshot(
    source: h_2?,
    val fileSupplier: () -> File,
    val metadata: Snapshot.Metadata?,
) : Snapshot() {
    var closed = false
    var source: h_2? = source

    @Synchronized
    override fun source(): h_2 {
        // After close, every call fails here with IllegalStateException.
        if (closed) throw IllegalStateException("closed")

        // A source that is gone cannot be opened again.
        return source ?: throw NullPointerException()
    }

    override fun metadata(): Snapshot.Metadata? = this@SourceSnapshot.metadata

    @Synchronized
    override fun close() {
        closed = true
        source?.let { f_2.a(it) }
    }
}
