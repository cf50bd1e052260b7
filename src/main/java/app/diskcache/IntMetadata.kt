/*
 * Snapshot metadata that carries a single Int value and nothing else.
 */
package app.diskcache

class IntMetadata(val value: Int) : Snapshot.Metadata()
