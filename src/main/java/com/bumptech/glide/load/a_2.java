/*
 * Asks an ordered list of image header parsers, in turn, for an image's orientation or type. The
 * first answer that is not "unknown" wins, and -1 or UNKNOWN is returned when every parser gives
 * up. Each method restores the input's position after every parser: streams are reset to a mark,
 * and buffers are rewound. This way the next parser reads from the same starting point.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.ArrayPool;

import stream.RecyclableBufferedInputStream;

import util.ByteBufferUtil;

public final class a_2 {
    /**
     * A null stream or an empty parser list gives -1.
     */
    public static int a(ArrayPool arrayPool, InputStream inputStream, List list) throws IOException {
        int orientation;
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            // The wrapper lets mark and reset work on streams that cannot do so themselves,
            // borrowing its buffer from the array pool.
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // The mark allows up to 5242880 bytes (5 MiB) to be read before reset. A parser that reads
        // past that limit can make reset fail.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                orientation = imageHeaderParser.getOrientation(inputStream, arrayPool);
            } finally {
                // The reset runs in finally, so it happens even when a parser throws. That
                // exception still propagates and stops the loop.
                inputStream.reset();
            }
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Returns UNKNOWN for a null buffer or an empty list. rewind sets the position back to 0, not
     * to the position the caller passed in.
     */
    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.getType(byteBuffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                byteBuffer.rewind();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Same mark, reset and early-return scheme as the orientation lookup, but collecting the image
     * type instead.
     */
    public static ImageHeaderParser.ImageType c(ArrayPool arrayPool, InputStream inputStream, List list) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.getType(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
