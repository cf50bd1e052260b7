/*
 * Holds the post-related display settings read from a JSON settings response, with Gson filling
 * each property from the key named in its SerializedName annotation. Every constructor parameter
 * has a default, so Kotlin generates a no-argument constructor, and keys missing from the JSON
 * keep their defaults: null for most, 1 for several flags. The functions at the end return five of
 * these properties under getter-style names.
 */
package app.lorbevio.android.network.response.settingsResponse

import com.google.gson.annotations.SerializedName

/**
 * Flags are Int rather than Boolean, so callers compare numbers. showPublishDateListing and
 * showAttributesOnDetailPage are non-null with default 1, while the other flags stay nullable.
 * Margins, ratios and shapes arrive as raw String values and are not parsed here.
 */
data class PostSettings(
    @SerializedName("show_related_posts") var showRelatedPosts: Int?=null,
    @SerializedName("enable_post_search") var enablePostSearch: Int?=null,
    @SerializedName("enable_web_view_interface_bool") var enableWebViewInterfaceBool: Int?=null,
    @SerializedName("posts_view_style") var postsViewStyle: String?=null,
    @SerializedName("show_additional_information_bool") var showAdditionalInformationBool: Int?=null,
    @SerializedName("show_categories") var showCategories: Int?=null,
    @SerializedName("show_tags") var showTags: Int?=null,
    @SerializedName("show_author") var showAuthor: Int?=null,
    @SerializedName("show_publish_date") var showPublishDate: Int?=null,
    @SerializedName("show_publish_date_for_listing") var showPublishDateListing: Int=1,
    @SerializedName("related_to") var relatedTo: String? =null,
    @SerializedName("show_attributes_on_detail_page") var showAttributesOnDetailPage: Int=1,
    @SerializedName("show_attributes_terms_as_list_on_detail_page") var showAttributesTermsAsListOnDetailPage: Int?=1,
    @SerializedName("show_excerpt") var showExcerpt: Int?=1,
    @SerializedName("image_ratio_on_post_listing_page") var imageRatioOnPostListingPage: String? =null,
    @SerializedName("image_ratio_on_post_detail_page") var imageRatioOnPostDetailPage: String? =null,
    @SerializedName("image_shape_on_post_listing_page") var imageShapeOnPostListingPage: String? =null,
    @SerializedName("image_shape_on_post_detail_page") var imageShapeOnPostDetailPage: String? =null,
    @SerializedName("show_center_crop_images_on_post_listing_page") var showCenterCropImagesOnPostListingPage: Int?=1,
    @SerializedName("show_center_crop_images_on_post_detail_page") var showCenterCropImagesOnPostDetailPage: Int?=1,
    @SerializedName("section_top_margin_on_post_detail_page") var sectionTopMarginOnPostDetailPage: String? =null,
    @SerializedName("section_bottom_margin_on_post_detail_page") var sectionBottomMarginOnPostDetailPage: String? =null,
    @SerializedName("section_left_margin_on_post_detail_page") var sectionLeftMarginOnPostDetailPage: String? =null,
    @SerializedName("section_right_margin_on_post_detail_page") var sectionRightMarginOnPostDetailPage: String? =null,
    @SerializedName("show_filter_on_post_listing_page") var showFilter: Int?=null,
    @SerializedName("show_sorting_on_post_listing_page") var showSort: Int?=null,
    @SerializedName("show_total_count_on_post_listing_page") var showTotalCount: Int?=null,
    @SerializedName("show_author_on_post_listing_page") var showAuthorOnPost: Int?=null,
    @SerializedName("show_media_in_full_screen_on_post_detail_page") var showMediaFullScreen: Int?=1,
    @SerializedName("show_media_as_thumbnail_on_post_detail_page") var showMediaThumbScreen: Int?=1,
    @SerializedName("enable_bookmarking") var enableBookmarking: Int?=1,
    @SerializedName("show_bookmark_icon_on_post_listing_page") var showBookmarkIconOnPostListingPage: Int?=1,
) {
    // Getter-style reads of Kotlin callers (HomeActivity, APIData)
    @JvmName("getShowCenterCropImagesOnPostListingPageOf") fun getShowCenterCropImagesOnPostListingPage() = showCenterCropImagesOnPostListingPage
    // Each of these functions returns its property unchanged. Kotlin already compiles each
    // property to a JVM getter with the same name, for example getImageShapeOnPostListingPage, so
    // without JvmName the two methods would clash on the JVM. Renaming the function to the Of form
    // keeps the plain name callable from Kotlin.
    @JvmName("getImageShapeOnPostListingPageOf") fun getImageShapeOnPostListingPage() = imageShapeOnPostListingPage
    @JvmName("getImageRatioOnPostListingPageOf") fun getImageRatioOnPostListingPage() = imageRatioOnPostListingPage
    // Returns a non-null Int, so a response without show_publish_date_for_listing yields 1.
    @JvmName("getShowPublishDateListingOf") fun getShowPublishDateListing() = showPublishDateListing
    // Returns null when show_author is absent from the JSON, so callers must handle null.
    @JvmName("getShowAuthorOf") fun getShowAuthor() = showAuthor
}
