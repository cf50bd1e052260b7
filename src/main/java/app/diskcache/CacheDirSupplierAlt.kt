/*
 * Works the same as CacheDirSupplier: each call returns f_2.d for the held context.
 */
package app.diskcache

import android.content.Context
import java.io.File
import f7.f_2

class CacheDirSupplierAlt(val context: Context) : () -> File {
    override fun invoke(): File {
        return f_2.d(context)
    }
}
