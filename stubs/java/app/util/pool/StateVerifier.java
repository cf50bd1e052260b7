// app.util.pool.StateVerifier: Glide's pool state verifier (renamed), with the released flag FactoryPools sets.
package app.util.pool;

public final class StateVerifier {
    public static final class PoolState {
        public volatile boolean isReleased;
    }
}
