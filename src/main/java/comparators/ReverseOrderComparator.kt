/*
 * Swaps the arguments, so b.compareTo(a) gives descending order, and reversed() returns the shared
 * natural-order singleton.
 */
package comparators

internal class ReverseOrderComparator : Comparator<Comparable<Any?>> {
    companion object {
        val INSTANCE = ReverseOrderComparator()
    }

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>) = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator.INSTANCE
}
