package common

/**
 * The home screen's connection messages: the offline text registered once, and each message shown
 * through the caller's sink (a toast), skipping a repeat of the message shown last.
 */
object NetworkMessage {
    var registeredMessage: String = ""
    private var lastShown: String? = null

    fun register(message: String, onRegistered: (String) -> Unit) {
        registeredMessage = message
        onRegistered(message)
    }

    fun show(message: String, sink: (String) -> Unit) {
        // Only the last shown message is remembered: A, A shows once, but A, B, A shows all three.
        if (message == lastShown) return
        lastShown = message
        sink(message)
    }
}
