/*
 * Holds the in-app browser's settings as privately set properties that callers fill through set
 * and enable methods and then seal with build(). Flag setters taking Any? pass the raw value
 * through on(), while the Boolean ones store it as given, and colour setters go through toArgb().
 * Two derived values are read back afterwards: cacheMillis() turns the duration and its unit into
 * milliseconds, and pageCss() turns the hiding flags, the class and id lists and the override text
 * into one CSS string.
 */
package webconfig

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.toArgb

/**
 * Settings of the in-app browser (AMSWebView.setConfig): header/footer/sidebar hiding, loader, title,
 * pull-to-refresh, permissions, colours, cache and CSS override. Flags given as "1"/1 count as on.
 */
class WebViewConfig {
    /**
     * Defaults stand until a setter runs; an Any? flag setter given null stores false, not the
     * default.
     */
    var showAppHeader = true
        private set
    var showWebViewHeader = true
        private set
    var showWebViewFooter = true
        private set
    var showWebViewSidebar = true
        private set
    /**
     * Comma-separated class names; pageCss() splits them, trims each and drops empty entries.
     */
    var hideElementsByClass = ""
        private set
    var hideElementsById = ""
        private set
    var showDomain = false
        private set
    var showNavigationArrows = false
        private set
    var showOptionsShortcut = true
        private set
    var pinchToZoom = false
        private set
    var rememberCookies = true
        private set
    var showLoader = true
        private set
    var showWebsiteTitle = true
        private set
    var showCustomTitle = false
        private set
    var customTitle = ""
        private set
    var loaderDuration = 2
        private set
    var centerTitle = false
        private set
    var pullToRefresh = true
        private set
    var cameraPermission = false
        private set
    var contactsPermission = false
        private set
    var microphonePermission = false
        private set
    var photoPermission = false
        private set
    var videoPermission = false
        private set
    /**
     * Null means no colour was given or it could not be converted.
     */
    var backgroundColor: Int? = null
        private set
    var borderColor: Int? = null
        private set
    var iconColor: Int? = null
        private set
    var textColor: Int? = null
        private set
    var appendCodeVersion = false
        private set
    var cachePolicy = false
        private set
    var forcefulCache = false
        private set
    /**
     * Counted in the unit chosen by cacheDurationUnit; 0 yields a lifetime of 0 ms.
     */
    var cacheDuration = 0
        private set
    /** 1 hours, 2 days, 3 months, 4 weeks. */
    var cacheDurationUnit = 2
        private set
    /**
     * Only with this flag set does pageCss() append css; setCssOverride() alone stores the text
     * without using it.
     */
    var cssOverride = false
        private set
    var css = ""
        private set
    /**
     * Set by build(); no setter checks it, so values can still change afterwards.
     */
    var built = false
        private set

    /**
     * On only for the text "1" after trimming, or the Boolean true: 1 and " 1 " give true, while
     * "true", 0 and null give false.
     */
    private fun on(value: Any?): Boolean = value?.toString()?.trim() == "1" || value == true

    fun setShowAppHeader(value: Any?) { showAppHeader = on(value) }
    fun setShowWebViewHeader(value: Any?) { showWebViewHeader = on(value) }
    fun setShowWebViewFooter(value: Any?) { showWebViewFooter = on(value) }
    fun setShowWebViewSidebar(value: Any?) { showWebViewSidebar = on(value) }
    fun setHideElementsByClass(value: String?) { hideElementsByClass = value ?: "" }
    fun setHideElementsById(value: String?) { hideElementsById = value ?: "" }
    fun setShowDomain(value: Any?) { showDomain = on(value) }
    fun setShowNavigationArrows(value: Any?) { showNavigationArrows = on(value) }
    fun setShowOptionsShortcut(value: Any?) { showOptionsShortcut = on(value) }
    fun setPinchToZoom(value: Any?) { pinchToZoom = on(value) }
    fun setRememberCookies(value: Any?) { rememberCookies = on(value) }
    fun setShowLoader(value: Boolean) { showLoader = value }
    fun setShowWebsiteTitle(value: Boolean) { showWebsiteTitle = value }
    fun setShowCustomTitle(value: Boolean) { showCustomTitle = value }
    fun setCustomTitle(value: String) { customTitle = value }
    fun setLoaderDuration(value: Int) { loaderDuration = value }
    /** Takes the app's alignment enum (UiUtils.Alignment); CENTER centres the title. */
    fun setTitleAlignment(alignment: Enum<*>?) { centerTitle = alignment?.name == "CENTER" }
    fun setPullToRefresh(value: Boolean) { pullToRefresh = value }
    fun setCameraPermission(value: Boolean) { cameraPermission = value }
    fun setContactsPermission(value: Boolean) { contactsPermission = value }
    fun setMicrophonePermission(value: Boolean) { microphonePermission = value }
    fun setPhotoPermission(value: Boolean) { photoPermission = value }
    fun setVideoPermission(value: Boolean) { videoPermission = value }
    fun setBackgroundColor(color: Any?) { backgroundColor = toArgb(color) }
    fun setBorderColor(color: Any?) { borderColor = toArgb(color) }
    fun setIconColor(color: Any?) { iconColor = toArgb(color) }
    fun setTextColor(color: Any?) { textColor = toArgb(color) }
    /**
     * The enable methods only switch on; no method here switches these flags back off.
     */
    fun enableAppendCodeVersion() { appendCodeVersion = true }
    fun enableCachePolicy() { cachePolicy = true }
    fun enableForcefulCache() { forcefulCache = true }
    fun setCacheDuration(value: Int) { cacheDuration = value }
    fun setCacheDurationUnit(value: Int) { cacheDurationUnit = value }
    fun enableCssOverride() { cssOverride = true }
    fun setCssOverride(value: String) { css = value }
    /**
     * Returns the same instance, not a copy, with built set.
     */
    fun build(): WebViewConfig { built = true; return this }

    /** Cache lifetime in milliseconds. */
    fun cacheMillis(): Long {
        // Units in ms: 1 is an hour, 4 a week, 3 thirty days, anything else a day. Example:
        // duration 3 with unit 4 gives 3 × 604,800,000 = 1,814,400,000 ms.
        val unit = when (cacheDurationUnit) {
            1 -> 3_600_000L
            4 -> 7 * 86_400_000L
            3 -> 30 * 86_400_000L
            else -> 86_400_000L
        }
        // The Int duration is widened to Long before multiplying, so large products don't wrap at
        // 32 bits.
        return cacheDuration * unit
    }

    /** CSS hiding the page's header/footer/sidebar and the listed classes and ids, plus the override CSS. */
    fun pageCss(): String {
        // Selectors are collected in order: header, footer and aside elements, then .classes, then
        // #ids.
        val hidden = ArrayList<String>()
        if (!showWebViewHeader) hidden.add("header")
        if (!showWebViewFooter) hidden.add("footer")
        if (!showWebViewSidebar) hidden.add("aside")
        // Example: "ad, banner," becomes .ad and .banner; the trailing empty piece is dropped.
        hideElementsByClass.split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach { hidden.add(".$it") }
        hideElementsById.split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach { hidden.add("#$it") }
        val css = StringBuilder()
        // All selectors share one rule, e.g. header hidden plus class ad gives
        // "header,.ad{display:none !important;}"; with nothing hidden no rule is written, and with
        // no override either the result is empty.
        if (hidden.isNotEmpty()) css.append(hidden.joinToString(",")).append("{display:none !important;}")
        if (cssOverride) css.append(this.css)
        return css.toString()
    }

    companion object {
        /** Accepts an ARGB Int, a Long, a "#RRGGBB" string or a Compose Color. */
        fun toArgb(color: Any?): Int? = when (color) {
            // An Int is used as is, a Long keeps its low 32 bits, strings go through
            // Color.parseColor with parse failures giving null, and any other type gives null.
            null -> null
            is Int -> color
            is Long -> color.toInt()
            is String -> try { AndroidColor.parseColor(color) } catch (e: Exception) { null }
            is androidx.compose.ui.graphics.Color -> color.toArgb()
            else -> null
        }
    }
}
