/*
 * Returns a File from f_2.d for the stored context on every invocation.
 */
package app.diskcache

import android.content.Context
import java.io.File
import f7.f_2

class CacheDirSupplier(val context: Context) : () -> File {
    override fun invoke(): File {
        return f_2.d(context)
    }
}
