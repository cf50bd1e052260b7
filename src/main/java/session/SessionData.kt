package session

/** The signed-in user's session token ("" when nobody is signed in). */
object SessionData {
    /**
     * Never null, so check for an empty token, not null, to detect that nobody is signed in.
     */
    var userToken: String = ""
}
