package floating

/**
 * Look of an AMSFloatingView set with setIcon: an icon URL (else the drawable passed), background and
 * icon colours (ARGB Int, Long, "#hex" or a Compose Color) and whether the icon is drawn black.
 */
class FloatingIconConfig {
    var icon: String? = null
    /**
     * Typed Any so one field can hold each colour form listed above.
     */
    var backgroundColor: Any? = null
    var iconColor: Any? = null
    var isBlackIcon: Boolean = false
}
