// pool.ArrayPool: Glide's com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool (renamed).
package pool;

public interface ArrayPool extends com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool {
}
