package app.consentview

/** The consent form's two answers. */
interface ConsentListener {
    /**
     * This is one of the form's two outcomes. The other is onConsentDeclined.
     */
    fun onConsentAccepted()
    fun onConsentDeclined()
}
