package session

/**
 * The signed-in user's session: its access token ("" when no one is signed in).
 */
object SessionData {
    var userToken: String = ""
}
