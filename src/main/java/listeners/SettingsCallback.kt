package listeners

/**
 * Tap on the settings view's notification row (the system notification settings).
 */
interface SettingsCallback {
    /**
     * Only the tap is reported; opening the system settings is the implementer's job.
     */
    fun onSettingsClick()
}
