/*
 * Holds plain mutable fields that the login view reads. Every field has a default, so a screen
 * needs to set only the ones it changes. Texts start empty, email login and guest browsing start
 * on, and the other sign-in options start off.
 */
package loginform

import settings.ColorGradient
import y7.ColorStop

/** Texts, switches and colours of the login view (set by the login screen before updateView). */
class LoginFormState {
    var backgroundUrl: String = ""
    var andText: String = ""
    var continueText: String = ""
    var emailLabel: String = ""
    var forgotPasswordText: String = ""
    var fbLoginEnabled: Boolean = false
    var googleLoginEnabled: Boolean = false
    var emailLoginEnabled: Boolean = true
    var loginOptionsEnabled: Boolean = false
    var socialLoginEnabled: Boolean = false
    var showSignUpLink: Boolean = false
    var showSecondaryOption: Boolean = false
    var passwordLabel: String = ""
    var passwordHint: String = ""
    var privacyText: String = ""
    var showGuestBrowse: Boolean = true
    var socialIconShape: Int = 1
    var socialIconsStacked: Boolean = false
    var termsText: String = ""
    var byCreatingText: String = ""
    var emailEmptyError: String = ""
    var invalidEmailError: String = ""
    var emptyPasswordError: String = ""
    var offlineMessage: String = ""
    var minPasswordLength: Int = 8
    var passwordLengthError: String = ""
    /** 1 top, 2 centre, 3 bottom. */
    var layoutPosition: Int = 2
    /**
     * The button colour is a ColorGradient, which can hold several stops, while each text colour
     * is a single ColorStop; all four start as null.
     */
    var buttonColor: ColorGradient? = null
    var buttonTextColor: ColorStop? = null
    var primaryTextColor: ColorStop? = null
    var secondaryTextColor: ColorStop? = null
}
