/*
 * Groups a subscription's feature add-ons. Only consent_form_feature is optional and defaults to
 * null. app_analytics_feature is typed Any, so its shape is unchecked.
 */
package app.lorbevio.android.network.response.settingsResponse

data class SubscriptionAddOns(
    val app_analytics_feature: Any,
    val consent_form_feature: ConsentFormFeature? = null,
    val customer_support_modules: CustomerSupportModules,
    val language_support_feature: LanguageSupportFeature,
    val multisite_support_feature: MultisiteSupportFeature,
    val prevent_screenshot_feature: PreventScreenshotFeature,
    val white_label_feature: WhiteLabelFeature
) {
    // Getter-style reads of Kotlin callers (HomeActivity, APIData)
    @JvmName("getLanguage_support_featureOf") fun getLanguage_support_feature() = language_support_feature
    @JvmName("getCustomer_support_modulesOf") fun getCustomer_support_modules() = customer_support_modules
}
