/*
 * Orders values by their own compareTo, and reversed() returns the shared reverse-order singleton
 * rather than a new wrapper.
 */
package comparators

internal class NaturalOrderComparator : Comparator<Comparable<Any?>> {
    companion object {
        val INSTANCE = NaturalOrderComparator()
    }

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any?>> = ReverseOrderComparator.INSTANCE
}
