/*
 * Under a lock on a PendingPoster's entry list, hands each entry's stored values one by one to
 * that entry's action and then clears them. The isFlushing flag makes a nested call skip the work,
 * and the whole pass repeats while hasNewChanges returns true.
 */
package tasks

class PendingFlush(
    private val p: PendingPoster
) : () -> Unit {

    override fun invoke() {
        do {
            synchronized(p.entries) {
                // Reentrancy guard
                if (!p.isFlushing) {
                    p.isFlushing = true
                    try {
                        val s = p.entries
                        val n = s.size
                        if (n > 0) {
                            val content = s.content
                            var i = 0
                            do {
                                val entry = content[i] as PendingPoster.Entry
                                val target = entry.values
                                val elements = target.elements
                                val metadata = target.metadata
                                // Metadata holds 64-bit words of eight one-byte slots. With fewer
                                // than two words, lastGroup is negative and nothing is scanned.
                                val lastGroup = metadata.size - 2
                                if (lastGroup >= 0) {
                                    var group = 0
                                    while (true) {
                                        var word = metadata[group]
                                        // Skip groups whose slots are all empty or deleted
                                        if (word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                            // Groups before lastGroup scan all 8 slots and
                                            // lastGroup scans 7. For example, with lastGroup 2 the
                                            // scan covers 8, 8 and then 7 slots.
                                            val count = 8 - ((group - lastGroup).inv() ushr 31)
                                            for (slot in 0 until count) {
                                                // A slot byte below 128 marks a filled slot, and its
                                                // element sits at index group times 8 plus slot.
                                                if ((word and 0xffL) < 128L) {
                                                    entry.action.invoke(elements[(group shl 3) + slot])
                                                }
                                                word = word shr 8
                                            }
                                            if (count != 8) break
                                        }
                                        if (group == lastGroup) break
                                        group++
                                    }
                                }
                                // Clearing after the scan means each stored value reaches the
                                // action once.
                                target.clear()
                            } while (++i < n)
                        }
                    } finally {
                        p.isFlushing = false
                    }
                }
            }
            // Repeat while the poster reports further changes
        } while (PendingPoster.hasNewChanges(p))
    }
}
