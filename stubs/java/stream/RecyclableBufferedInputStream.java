// stream.RecyclableBufferedInputStream: Glide's com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream (renamed).
package stream;

import java.io.InputStream;

import pool.ArrayPool;

public class RecyclableBufferedInputStream extends com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream {
    public RecyclableBufferedInputStream(InputStream in, ArrayPool arrayPool) {
        super(in, arrayPool);
    }
}
