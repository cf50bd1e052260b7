package app.consent

// Continues the splash flow once the language has been applied
class OnBooleanResultLambda(private val fragment: SplashFragment) : (Boolean) -> Unit {
    /**
     * The result flag is ignored; the splash flow continues either way.
     */
    override fun invoke(success: Boolean) {
        fragment.checkForceUpdate()
    }
}
