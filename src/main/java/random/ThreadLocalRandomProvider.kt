/*
 * Supplies the calling thread's ThreadLocalRandom, fetched again on each read of random.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import rng.RandomProvider

public class ThreadLocalRandomProvider : RandomProvider() {
    override val random: Random
        get() = ThreadLocalRandom.current()
}
