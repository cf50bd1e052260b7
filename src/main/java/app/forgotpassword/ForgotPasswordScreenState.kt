/*
 * Plain mutable holder of the strings, placement key and colour stops that
 * AMSForgotPasswordView.setState reads; defaults are blank texts and centred placement.
 */
package app.forgotpassword

import settings.ColorGradient
import y7.ColorStop

/** Texts, layout and colours of the forgot-password view. */
class ForgotPasswordScreenState {
    var email: String = ""
    var forgotPassword: String = ""
    var resetPassInfo: String = ""
    var continu: String = ""
    var aws_url: String = ""
    var emptyError: String = ""
    var inValidError: String = ""
    /**
     * A null value here also gives centred placement.
     */
    var layoutType: String? = "center"
    var buttonBackgroundColor: ColorGradient? = null
    var primaryTextColor: ColorStop? = null
    var secondaryTextColor: ColorStop? = null
    var buttonColor: ColorStop? = null
    var textColor: ColorStop? = null
}
