package common

/** Layout values the home screen measures once: the status bar height in pixels. */
object ThemeConfig {
    /**
     * Zero until the home screen measures it, so read it only after that.
     */
    var statusBarHeight: Int = 0
}
