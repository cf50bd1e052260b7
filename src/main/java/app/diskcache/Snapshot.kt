/*
 * Closeable base for snapshots: each yields a source and optional metadata.
 */
package app.diskcache

import java.io.Closeable
import ti.h_2

abstract class Snapshot: Closeable {
    abstract fun source(): h_2
    abstract class Metadata
    abstract fun metadata(): Metadata?
}
