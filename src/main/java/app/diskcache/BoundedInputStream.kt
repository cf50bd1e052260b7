/*
 * Forwards reads, skips and close to the wrapped stream, but answers available() from its own
 * counter instead of asking that stream.
 */
package app.diskcache

import java.io.InputStream

class BoundedInputStream(val delegate: InputStream) : InputStream() {
    /**
     * Starts at 1024*1024*1024 = 1,073,741,824 and drops to 0 once any read overload returns -1;
     * skip leaves it unchanged.
     */
    var remaining = 1024 * 1024 * 1024

    override fun read(): Int {
        val result = delegate.read()

        if (result == -1) {
            remaining = 0
        }

        return result
    }

    override fun read(buffer: ByteArray): Int {
        val result = delegate.read(buffer)

        if (result == -1) {
            remaining = 0
        }

        return result
    }

    override fun skip(n: Long): Long {
        return delegate.skip(n)
    }

    override fun available(): Int {
        return remaining
    }

    override fun close() {
        delegate.close()
    }

    override fun read(buffer: ByteArray, off: Int, len: Int): Int {
        val result = delegate.read(buffer, off, len)

        if (result == -1) {
            remaining = 0
        }

        return result
    }
}
