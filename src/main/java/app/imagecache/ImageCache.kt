package app.imagecache

import androidx.activity.s_2
import java.io.File

open class ImageCache : s_2() {

    /**
     * JvmStatic lets Java call resolveCacheDir as a static method on ImageCache.
     */
    companion object {
        /** Returns the "image_cache" entry resolved against [file]. */
        @JvmStatic
        fun resolveCacheDir(file: File): File = file.resolve(File("image_cache"))
    }
}
