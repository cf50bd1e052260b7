// util.ByteBufferUtil: Glide's com.bumptech.glide.util.ByteBufferUtil (renamed); release = rewind.
package util;

import java.nio.ByteBuffer;

public final class ByteBufferUtil {
    public static ByteBuffer release(ByteBuffer buffer) {
        return com.bumptech.glide.util.ByteBufferUtil.rewind(buffer);
    }
}
