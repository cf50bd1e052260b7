package app.profile

/** Runs once the logout request has cleared the stored login. */
typealias LogoutCallback = () -> Unit

/** Runs once the delete-account request has cleared the stored login. */
typealias DeleteCallback = () -> Unit
