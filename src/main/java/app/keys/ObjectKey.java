/*
 * Wraps any object as a Glide cache key. Equality and hashCode are delegated to the wrapped
 * object, while the disk cache key comes from the bytes of its toString in Key.CHARSET.
 */
package app.keys;

import ai.o0_2;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {

    public final Object object;

    public ObjectKey(Object object) {
        o0_2.o(object);
        this.object = object;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
        // Objects whose toString text is the same share one disk cache entry, even when equals
        // says they differ.
        digest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ObjectKey) {
            ObjectKey otherKey = (ObjectKey) other;
            return this.object.equals(otherKey.object);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
