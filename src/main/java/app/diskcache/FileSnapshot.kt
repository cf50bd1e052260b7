/*
 * Snapshot over a path in a file system. It opens its source only on the first request and caches
 * it. On close it shuts both that source and the optional closeable through f_2.a, and its
 * metadata is always null.
 */
package app.diskcache

import java.io.Closeable
import ti.c0_2
import ti.h_2
import ti.l_2
import ti.z_2
import f7.f_2

class FileSnapshot(
    val fileSystem: z_2,
    val path: l_2,
    val key: String,
    val closeable: Closeable?,
) : Snapshot() {
    var closed = false
    var source: c0_2? = null

    @Synchronized
    override fun source(): h_2 {
        if (closed) throw IllegalStateException("closed")
        // Later calls reuse the cached source, so the path is opened at most once per snapshot.
        return source ?: g6.a_2.e(path.l(fileSystem)).also { source = it }
    }

    val metadata: Snapshot.Metadata? = null

    override fun metadata(): Snapshot.Metadata? {
        return metadata
    }

    @Synchronized
    override fun close() {
        closed = true
        this.source?.let { f_2.a(it) }
        closeable?.let { f_2.a(it) }
    }
}
