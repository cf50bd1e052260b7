package chat

/**
 * The customer-support chat's settings: its kind (6 = Intercom), the user it speaks for, and the
 * chat service's app id and key.
 */
class ChatConfig(
    val chatType: Int,
    val userName: String,
    val userEmail: String,
    val userId: String,
    val userHash: String,
    val appId: String,
    val apiKey: String
) {
    /** The values used when the app knows nothing more about the user. */
    object Defaults {
        /**
         * Mutable shared values; a change here is seen by every later reader.
         */
        var chatType: Int = 0
        var userName: String = ""
        var userEmail: String = ""
        var userId: String = ""
        var userHash: String = ""
    }
}
