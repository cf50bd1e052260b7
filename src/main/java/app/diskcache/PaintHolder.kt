/*
 * Shared Paint with antialias and bitmap-filter flags, exposed as a static field.
 */
package app.diskcache

import android.graphics.Paint

object PaintHolder {
    @JvmField
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
}
