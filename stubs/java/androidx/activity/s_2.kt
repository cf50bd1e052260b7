// Minified Coil name (repackaged into androidx.activity): s_2.o(context) = the context's Coil ImageLoader, c(request) = enqueue.
package androidx.activity

import android.content.Context
import coil.ImageLoader
import coil.imageLoader
import coil.request.ImageRequest

open class s_2(private val loader: ImageLoader? = null) {
    fun c(request: ImageRequest) {
        loader?.enqueue(request)
    }

    companion object {
        fun o(context: Context): s_2 = s_2(context.imageLoader)
    }
}
