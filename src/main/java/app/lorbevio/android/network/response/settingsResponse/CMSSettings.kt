/*
 * Carries display settings for a pages listing screen and a page detail screen, filled by Gson
 * from the JSON keys named in each field annotation. Colours are nested objects, the on/off
 * options are integer flags, and the margins and image shape arrive as strings for callers to
 * parse.
 */
package app.lorbevio.android.network.response.settingsResponse

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also gives the class a no-arg constructor. Gson can use
 * it, leaving the three integer flags at 1 when their keys are absent from the JSON.
 */
data class CMSSettings(

    @field:SerializedName("background_color_object_on_pages_listing_page")
    var backgroundColorObject: ButtonColorObject? = null,

    @field:SerializedName("text_color_object_on_pages_listing_page")
    var textColorObject: ButtonColorObject? = null,

    @field:SerializedName("tile_background_color_object_on_pages_listing_page")
    var tileBackColorObject: ButtonColorObject? = null,

    @field:SerializedName("show_media_in_full_screen_on_pages_detail_page")
    var showMediaFullScreen: Int? = 1,

    @field:SerializedName("show_media_as_thumbnail_on_pages_detail_page")
    var showMediaThumbScreen: Int? = 1,


    @field:SerializedName("image_shape_on_pages_detail_page")
    var imageShapeOnPageDetail: String? = null,

    @field:SerializedName("show_center_crop_images_on_pages_detail_page")
    var showCenterCropImagesOnDetailPage: Int? = 1,

    @field:SerializedName("section_margin_top_on_pages_detail_page")
    var sectionTopMarginOnDetailPage: String? = null,

    @field:SerializedName("section_margin_bottom_on_pages_detail_page")
    var sectionBottomMarginOnDetailPage: String? = null,

    @field:SerializedName("section_margin_left_on_pages_detail_page")
    var sectionLeftMarginOnDetailPage: String? = null,

    @field:SerializedName("section_margin_right_on_pages_detail_page")
    var sectionRightMarginOnDetailPage: String? = null,

    @field:SerializedName("pages_layout")
    var layout: String? = null
)
