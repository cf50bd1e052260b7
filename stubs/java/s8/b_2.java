// s8.b_2: minified Glide ArrayPool (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool).
package s8;

public interface b_2 extends com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool {
}
