/*
 * Holds the form section of the settings response: three plain form fields plus the consent form's
 * layout, texts, colour objects, background image and last-updated timestamp, all filled in by
 * Gson from JSON.
 */
package app.lorbevio.android.network.response.settingsResponse

import com.google.gson.annotations.SerializedName

data class Data(
    val form_bool: Int,
    val form_description: String,
    val form_title: String,
    @SerializedName("consent_form_layout") var layout: String? = null,
    @SerializedName("consent_form_heading_text") var headingText: String? = null,
    @SerializedName("consent_form_sub_text") var disclaimerText: String? = null,
    @SerializedName("consent_form_accept_button_text") var acceptButtonText: String? = null,
    @SerializedName("consent_form_close_button_text") var closeButtonText: String? = null,
    @SerializedName("consent_form_primary_text_colour_object") var primaryTextColourObject: ButtonColorObject? = null,
    @SerializedName("consent_form_secondary_text_colour_object") var secondaryTextColourObject: ButtonColorObject? = null,
    @SerializedName("consent_form_button_colour_object") var buttonBgColourObject: ButtonColorObject? = null,
    @SerializedName("consent_form_button_text_colour_object") var buttonTextColourObject: ButtonColorObject? = null,
    @SerializedName("consent_form_bg_image") var bgImage: String? = null,
    @SerializedName("last_updated_timestamp") var lastUpdatedTimestamp: String? = null
)
