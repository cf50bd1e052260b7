/*
 * Immutable bundle of the header parsers, stream source, s8.b_2 pool and ContentResolver that are
 * handed in together; loading the class also constructs one o0_2 and keeps no reference to it.
 */
package image.header;

import ai.o0_2;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

public final class ImageSourceConfig {
    public final s8.b_2 arrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> headerParsers;
    public final StreamSource streamSource;

    static {
        new o0_2();
    }

    /**
     * Stores each argument exactly as given, so the list stays shared with the caller and later
     * changes to it show through headerParsers.
     */
    public ImageSourceConfig(List<ImageHeaderParser> headerParsers, StreamSource streamSource, s8.b_2 arrayPool, ContentResolver contentResolver) {
        this.streamSource = streamSource;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        this.headerParsers = headerParsers;
    }
}
