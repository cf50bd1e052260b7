// we.a_2: the thread class of kotlin.concurrent.thread (runs the block).
package we

class a_2(private val block: () -> Unit) : Thread() {
    override fun run() {
        block()
    }
}
