package mergeitems

/**
 * One connected store of a multisite app, as the site picker shows it. The show* flags are the
 * settings' 0/1 values.
 */
class SiteItem {
    /**
     * Every field but selected is nullable, so readers check for null before use.
     */
    var clientId: String? = null
    var secret: String? = null
    var countryIso: String? = null
    var countryName: String? = null
    var appName: String? = null
    var isParent: Int? = null
    var showAppIcon: Int? = null
    var showAppName: Int? = null
    var showCountryFlag: Int? = null
    var showCountryName: Int? = null
    var showSiteUrl: Int? = null
    var appId: String? = null
    /**
     * False until the picker marks this site as chosen.
     */
    var selected: Boolean = false
    var siteUrl: String? = null
    var iconUrl: String? = null
}
