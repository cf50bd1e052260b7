package app.consentview

/** What the consent form shows: layout ("center", "top", "bottom"), texts, background and colours (hex and alpha 0..1). */
class ConsentFormData {
    /**
     * Values other than the three listed layouts are stored as given. This class does not check
     * them, and it does not clamp the alphas.
     */
    var layout: String = "center"
    var heading: String = ""
    var description: String = ""
    var acceptButtonText: String = "Accept"
    var closeButtonText: String = "Close"
    var backgroundImageUrl: String = ""
    var primaryTextColor: String = "#000000"
    var primaryTextAlpha: Float = 1f
    var secondaryTextColor: String = "#000000"
    var secondaryTextAlpha: Float = 1f
    var buttonBackgroundColor: String = "#000000"
    var buttonBackgroundAlpha: Float = 1f
    var buttonTextColor: String = "#FFFFFF"
    var buttonTextAlpha: Float = 1f
}
