// Minified Coil name: g_2.a_2 = ImageRequest.Builder with fields c (data), d (target), D/E (placeholder id/drawable),
// F/G (error id/drawable); a() builds the coil.request.ImageRequest.
package a7

import android.content.Context
import android.graphics.drawable.Drawable
import coil.request.ImageRequest
import coil.target.Target

object g_2 {
    class a_2(private val context: Context) {
        @JvmField var c: Any? = null
        @JvmField var d: Target? = null
        @JvmField var D: Int? = null
        @JvmField var E: Drawable? = null
        @JvmField var F: Int? = null
        @JvmField var G: Drawable? = null

        /** Clears resolved values (nothing is cached here). */
        fun b() {}

        fun a(): ImageRequest {
            val builder = ImageRequest.Builder(context).data(c)
            d?.let { builder.target(it) }
            D?.let { builder.placeholder(it) } ?: E?.let { builder.placeholder(it) }
            F?.let { builder.error(it) } ?: G?.let { builder.error(it) }
            return builder.build()
        }
    }
}
