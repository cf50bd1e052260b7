package floating

/**
 * Look of an AMSFloatingView set with setIconStyle: background colour (ARGB Int, Long, "#hex" or a
 * Compose Color) and icon tint.
 */
class FloatingIconStyle {
    var backgroundColor: Any? = null
    var iconColor: Any? = null
    /**
     * Size in dp, 56 unless set.
     */
    var sizeDp: Int = 56
}
