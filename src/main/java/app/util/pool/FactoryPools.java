/*
 * Builds object pools on top of androidx SimplePool that fall back to a factory when empty and run
 * a reset hook on each release. FactoryPool.acquire takes a pooled instance or creates one, then
 * marks Poolable instances as in use. release marks them released, runs the listener and offers
 * them back to the bounded pool. create joins a pool of a given size to a factory with a
 * do-nothing reset.
 */
package app.util.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {
    /**
     * Shared do-nothing listener; create casts it to each element type because it never touches
     * the object.
     */
    public static final ResetListener<Object> NO_OP_RESETTER = new ResetListener<Object>() {
        @Override
        public final void onRelease(Object obj) {
        }
    };

    public interface Poolable {
        StateVerifier.PoolState getPoolState();
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final ObjectFactory<T> factory;
        public final ResetListener<T> resetListener;
        public final Pools.Pool<T> pool;

        public FactoryPool(Pools.SimplePool<T> pool2, ObjectFactory<T> factory2, ResetListener<T> resetListener2) {
            this.pool = pool2;
            this.factory = factory2;
            this.resetListener = resetListener2;
        }

        @Override
        public final T acquire() {
            T result = this.pool.acquire();
            // SimplePool returns null when empty, so every miss costs exactly one factory call.
            if (result == null) {
                result = this.factory.createInstance();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().isReleased = false;
            }
            return result;
        }

        @Override
        public final boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().isReleased = true;
            }
            this.resetListener.onRelease(instance);
            // SimplePool returns false when already full; the instance is then dropped, but it
            // stays flagged released and has already been passed to the listener.
            return this.pool.release(instance);
        }
    }

    public interface ResetListener<T> {
        void onRelease(T t);
    }

    public interface ObjectFactory<T> {
        T createInstance();
    }

    public static <T extends Poolable> FactoryPool<T> create(int maxPoolSize, ObjectFactory<T> factory) {
        return new FactoryPool<T>(new Pools.SimplePool<T>(maxPoolSize), factory, (ResetListener) NO_OP_RESETTER);
    }
}
