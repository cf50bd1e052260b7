/*
 * Prints every connection change and error. It calls a() on the given pusher when the change's b
 * equals RECONNECTING or an error code contains 4009.
 */
package pusher

import ke.a_2
import ke.c_2

class ConnectionStateListener(val pusher: he.b_2) : a_2 {
    override fun a(change: c_2) {
        println("State_changed_to ${change.b} from ${change.a}")
        if (change.b == ke.b_2.RECONNECTING) {
            pusher.a()
        }
    }

    override fun b(message: String?, code: String?, e: Exception?) {
        println("There was a problem connecting! $message, $code")
        e?.printStackTrace()
        if (code?.contains("4009") == true) {
            pusher.a()
        }
    }

}
