package ams

/**
 * One app of the builder account, as the My Apps list shows it (the admin "apps" reply).
 */
data class AMSItem(
    var appId: Int? = null,
    var appName: String? = null,
    var clientId: String? = null,
    var clientSecret: String? = null,
    var appIcon: String? = null,
    var siteUrl: String? = null
)
