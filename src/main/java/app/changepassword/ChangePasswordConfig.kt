package app.changepassword

/**
 * Texts, limit and callback of the change-password form. The screen sets the first names; the
 * form's check reads the second ones, which are the same values.
 */
class ChangePasswordConfig {
    var callback: ChangePasswordCallback? = null
    var title: String = ""
    var oldPasswordLabel: String = ""
    var oldPasswordError: String = ""
    var newPasswordLabel: String = ""
    var newPasswordError: String = ""
    var eightCharacterHint: String = ""
    var oldNewSameError: String = ""
    var reenterPasswordLabel: String = ""
    var reenterPasswordError: String = ""
    var passwordsMismatch: String = ""
    var saveLabel: String = ""
    /** Shortest new password; -1 for no limit. */
    var characterLimit: Int = -1

    /**
     * These getters read the fields above at call time, so setting newPasswordError also changes
     * newEmptyMessage.
     */
    val newEmptyMessage: String get() = newPasswordError
    val confirmEmptyMessage: String get() = reenterPasswordError
    val sameAsOldMessage: String get() = oldNewSameError
    val mismatchMessage: String get() = passwordsMismatch
    /**
     * Passes -1 through unchanged when no limit is set.
     */
    val minLength: Int get() = characterLimit
    val tooShortMessage: String get() = eightCharacterHint
}
