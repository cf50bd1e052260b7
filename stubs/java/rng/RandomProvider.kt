// rng.RandomProvider: kotlin.random.AbstractPlatformRandom (internal in the stdlib), a Random over a java.util.Random.
package rng

import java.util.Random

abstract class RandomProvider : kotlin.random.Random() {
    abstract val random: Random

    override fun nextBits(bitCount: Int): Int =
        (random.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
}
