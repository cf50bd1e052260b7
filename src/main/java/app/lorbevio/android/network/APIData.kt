/*
 * APIData holds app-wide state taken from the CMS settings and builds asset URLs from it. One
 * shared instance lives in Singleton.instance, and the companion's instance, getInstance and
 * setInstance all read or write that same field. getSettings parses the settings JSON from the
 * "CMS_SHARED_PREFERENCES" file once and caches it in settings. The URL builders,
 * getPostListingStyle and isLanguageFeatureEnabled read that cache, so they give empty or default
 * results until it is filled. The companion keeps bookmarks, searches, login and profile data and
 * an id map as Gson JSON in the same preferences file, and applyAppearanceStyle copies icon
 * choices into IconLoader's static fields.
 */
package app.lorbevio.android.network

import android.content.Context
import android.content.SharedPreferences
import app.lorbevio.android.MainApplication
import app.lorbevio.android.network.models.AttributeValues
import app.lorbevio.android.network.models.login.LoginData
import app.lorbevio.android.network.models.userProfile.ProfileData
import app.lorbevio.android.network.response.GetAllPagesResponseList
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import app.lorbevio.network.AppUtils
import app.mlkit.IconLoader
import app.mlkit.LanguageUtils
import app.pages.ui.PageNode2 as PageNode
import app.postlist.PostItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import settings.AppConfig
import settings.PrefsHelper

/**
 * Every field is per instance, so assigning a new APIData through putInstance or setInstance
 * discards the cached settings, token, page maps and language flag.
 */
public class APIData {

    var settings: SettingsResponse? = null
    var categories: List<PageNode>? = null
    var bookmarks: ArrayList<String>? = null
    /**
     * Filled by getSettings when it first loads settings, using the same lookup as getMasterToken,
     * which turns a null token into "".
     */
    var masterToken:String? = null
    var pageNumber =1
    var pageSize =1
    var currentQuery = ""
    var pagesByCategory: HashMap<String, GetAllPagesResponseList> = HashMap<String, GetAllPagesResponseList>()
    var pagesByTag: HashMap<String, GetAllPagesResponseList> = HashMap<String, GetAllPagesResponseList>()
    public var attributeValues: HashMap<String, AttributeValues> = HashMap<String, AttributeValues>()
    public var popularCategories: List<PageNode>? = null
    public var featuredCategories: List<PageNode>? = null
    /**
     * Null means not yet worked out; isLanguageFeatureEnabled computes it once and then returns
     * the cached value, so it must be set back to null before new settings can change the result.
     */
    public var languageFeatureEnabled: Boolean? = null



    /**
     * Holds the one shared APIData; the private constructor leaves only the companion's static
     * members in use.
     */
    class Singleton private constructor() {

        companion object {
            @get:JvmName("instanceOrNull")
            @set:JvmName("putInstance")
            var instance: APIData? = null

            /**
             * Creates an APIData on the first call and returns that same object afterwards, until
             * instance is reassigned.
             */
            fun getInstance(): APIData {
                return if (instance == null) {
                    instance = APIData()
                    instance!!
                } else {
                    instance!!
                }
            }
        }
    }

    /**
     * Builds aws_url/user_id/app_id/ and then appends the flaticon directory and imageName with no
     * separator, so the directory value has to end in its own slash: aws "A", user "u", app "a",
     * directory "icons/" and name "x.png" give "A/u/a/icons/x.png". A null directory or null id
     * appears in the URL as the text "null".
     */
    public fun getFlaticonUrl(imageName:String?): String {
        var url: String? = "";
        // A null imageName, settings not yet loaded, or an exception while building all leave the
        // result as "".
        if(imageName != null) {
            try {
                val settings = settings
                if(settings != null) {
                    url = settings.getAws_url() + "/" +
                            settings.getUser_id() + "/" +
                            settings.getApp_id() + "/"+
                            settings.getAws_directory()?.getIcons()?.getFlaticon()+
                            imageName;
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        return url ?: ""
    }

    /**
     * Same layout as getFlaticonUrl, except that a "/" is inserted between the custom CMS
     * directory and imageName: "A/u/a/cms/x.png".
     */
    public fun getCustomCmsUrl(imageName:String?): String {
        var url: String? = "";
        if(imageName != null) {
            try {
                val settings = settings
                if (settings != null) {
                    url = settings.getAws_url() + "/" +
                            settings.getUser_id() + "/" +
                            settings.getApp_id() + "/" +
                            settings.getAws_directory()?.getCustomCms()?.getCustomCms() + "/" +
                            imageName;
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return url ?: ""
    }

    /**
     * Returns a new PostItem on every call. Its fields are overwritten only when settings are
     * loaded; otherwise PostItem keeps its own defaults.
     */
    fun getPostListingStyle(): PostItem {
        val postItem = PostItem()

        try {
            val settings = this.settings
            if(settings != null) {
                // Expanded only when the flag is exactly 1. A missing post_settings gives false
                // here and the fallbacks "soft_corner" and "1:1" below.
                postItem.expanded = settings.getPost_settings()?.getShowCenterCropImagesOnPostListingPage() == 1
                postItem.layoutStyle = settings.getPost_settings()?.getImageShapeOnPostListingPage() ?:  "soft_corner"
                postItem.aspectRatio = settings.getPost_settings()?.getImageRatioOnPostListingPage() ?: "1:1"
            }
        }
        catch (ex: Exception) {
            ex.printStackTrace()
        }
        return postItem
    }

    /**
     * Returns "" for a null or empty fileName, and returns the name unchanged when it already
     * starts with "http". Otherwise it builds aws_url/userId/ followed by the profile image
     * directory and fileName, with no slash added before the name. This also gives "" while
     * settings are unloaded, and a null userId becomes the text "null".
     */
    fun getProfileImageUrl(userId: String?, fileName:String?): String? {
        if( fileName.isNullOrEmpty() ) {
            return ""
        }
        if(fileName.startsWith("http")) {
            return fileName
        }
        var url: String? = ""
        try {
            val settings = settings
            if(settings != null) {
                url = settings.getAws_url() + "/" + userId + "/" +
                        settings.getAws_directory()?.getUser_profile()?.getProfile_image() +
                        fileName
            }
        }
        catch (ex: Exception) {
            ex.printStackTrace()
        }
        AppConfig.logMessage(url)
        return url
    }


    /**
     * Reads preferences only while settings is null, so later calls return the cached object even
     * after clearSettingsData. "0" is the default for a missing key; in that case settings stays
     * null and the next call retries.
     */
    fun getSettings(context: Context): SettingsResponse?{

        if( settings == null ) {
            val sharedPreferences = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val json: String = sharedPreferences.getString("settingsData", "0").toString()
            val gson = Gson()

            if(json != "0"){
                settings = gson.fromJson(json, SettingsResponse::class.java)
            }
            // The returned instance is not used; the call only makes sure a shared instance
            // exists.
            Singleton.getInstance()
            masterToken = getMasterToken(context)
        }

        return settings
    }


    /** Whether the paid language add-on is on (HomeActivity's name for isLanguageFeatureEnabled). */
    fun isLocalizationEnabled(context: Context): Boolean = isLanguageFeatureEnabled(context)

    /** Post list flags from the settings' post_settings, set by HomeActivity (1 = show). */
    var showPublishDateListing: Int = 0
    var showAuthor: Int = 0

    /** URL of the floating chat icon named in the chat settings (an icon of the app's icon set). */
    fun getChatIcon(imageName: String?): String = getFlaticonUrl(imageName)

    /**
     * The add-on counts as on only when its status is exactly 1. With settings unavailable nothing
     * is cached, false is returned, and the next call tries again.
     */
    fun isLanguageFeatureEnabled(context: Context): Boolean {

        if (languageFeatureEnabled == null) {
            val settings = getSettings(context)
            if (settings != null) {
                languageFeatureEnabled = settings.getBilling()?.getSubscription_add_ons()?.getLanguage_support_feature()?.getStatus() == 1
                if (languageFeatureEnabled == true) {
                    // Auto-translate is marked ready only when the feature is on and
                    // enable_auto_translate is 1; when the feature is off, both LanguageUtils
                    // flags are cleared.
                    LanguageUtils.modelReady = settings.getGeneral1()?.getEnable_auto_translate() == 1
                    LanguageUtils.enabled = languageFeatureEnabled ?: false
                } else {
                    LanguageUtils.modelReady = false
                    LanguageUtils.enabled = false
                }

                try {
                    val langLocal = PrefsHelper.getStringPref(context, "langLocal")
                    val defaultLang = PrefsHelper.getStringPref(context, "defaultLang")
                    val enableLanguageSelection = settings.getGeneral1()?.getEnable_language_selection()

                     // With language selection enabled, a stored langLocal of "0" counts as no
                     // choice and defaultLang is used instead: langLocal "fr" gives "fr", and "0"
                     // gives defaultLang.
                     if (enableLanguageSelection == 1) {
                        LanguageUtils.targetLanguage = if (langLocal != "0") langLocal else defaultLang
                    } else {
                         // Drops any earlier user choice, so defaultLang is used until selection
                         // is enabled and a language is stored again.
                         PrefsHelper.removePrefIfPresent(context, "langLocal")
                         LanguageUtils.targetLanguage = defaultLang
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        return languageFeatureEnabled ?: false
    }



    // The companion's calls, on an instance as some callers make them
    fun getMasterToken(context: Context): String = Companion.getMasterToken(context) ?: ""
    fun getLoginData(context: Context): LoginData? = Companion.getLoginData(context)
    fun getIdList(context: Context): HashMap<String, Boolean> = Companion.getIdList(context)
    fun saveIdList(map: HashMap<String, Boolean>, context: Context) = Companion.saveIdList(map, context)
    fun getUserProfileData(context: Context): ProfileData? = Companion.getUserProfileData(context)
    fun saveUserProfileData(context: Context, json: String?) = Companion.saveUserProfileData(context, json)
    fun getBookmarkList(context: Context): ArrayList<String> = Companion.getBookmarkList(context)
    fun saveBookmarkList(context: Context, arrayList: ArrayList<String>) = Companion.saveBookmarkList(context, arrayList)
    fun applyAppearanceStyle(response: SettingsResponse?) = Companion.applyAppearanceStyle(response)

    /**
     * Every instance accessor here forwards to Singleton.instance, so both routes share one
     * object.
     */
    public companion object {

        /** The shared APIData (the same one as Singleton's); callers may set it. */
        @get:JvmName("instanceOrNull")
        @set:JvmName("putInstance")
        var instance: APIData?
            get() = Singleton.instance
            set(value) {
                Singleton.instance = value
            }

        fun getInstance(): APIData = Singleton.getInstance()

        fun setInstance(value: APIData?) {
            Singleton.instance = value
        }

        // Writes the list as JSON under "CategorySearch", replacing any earlier value; apply
        // writes to disk in the background.
        fun saveCategorySearch(context: Context, arrayList: ArrayList<out Any>) {
                val gson = Gson()
                val json: String = gson.toJson(arrayList)
                val sharedPreferences = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = sharedPreferences.edit()
                editor.putString("CategorySearch", json)
                editor.apply()
        }

        // Same storage pattern as saveCategorySearch, under the key "postSearch".
        fun savePostSearch(context: Context, arrayList: ArrayList<out Any>) {
            val gson = Gson()
            val json: String = gson.toJson(arrayList)
            val sharedPreferences = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString("postSearch", json)
            editor.apply()
        }

        // Same storage pattern as saveCategorySearch, under the key "tagsSearch".
        fun saveTagsSearch(context: Context, arrayList: ArrayList<out Any>) {
            val gson = Gson()
            val json: String = gson.toJson(arrayList)
            val sharedPreferences = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString("tagsSearch", json)
            editor.apply()
        }

        // Overwrites the whole "bookmark_list" entry that getBookmarkList reads back.
        fun saveBookmarkList(context: Context, arrayList: ArrayList<String>) {
            val gson = Gson()
            val json: String = gson.toJson(arrayList)
            val sharedPreferences = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString("bookmark_list", json)
            editor.apply()
        }

        // A missing key (read as "0") or an empty string gives a new empty list. The list returned
        // is a fresh copy, so changes to it persist only through saveBookmarkList.
        fun getBookmarkList(context: Context): ArrayList<String>{
            val sharedPreferences = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val json: String = sharedPreferences.getString("bookmark_list", "0").toString()
            val gson = Gson()

            return if(json != "0" && json.length > 0){
                val type = object : TypeToken<ArrayList<String>>() {}.type
                gson.fromJson(json, type)
            } else{
                arrayListOf()
            }
        }

        // Uses AppUtils.authToken when it is non-empty and not "0". Otherwise it reads
        // "masterToken" from MainApplication's encrypted preferences and falls back to authToken,
        // which may itself be null, "" or "0". The cast requires the application context to be
        // MainApplication.
        fun getMasterToken(context: Context): String?{
            return if(AppUtils.authToken.isNullOrEmpty() || AppUtils.authToken == "0"){
                (context.applicationContext as MainApplication).getEncryptedSharedPrefs().getString("masterToken") ?: AppUtils.authToken
            } else{
                AppUtils.authToken
            }
        }

        // Removes only the stored JSON; a settings object already cached on the shared instance
        // stays in use.
        fun clearSettingsData(context: Context) {
            val sharedPreferences = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.remove("settingsData")?.apply()
        }
        /**
         * With nothing stored, the "0" default is not parsed and null is returned instead of
         * LoginData.
         */
        fun getLoginData(context: Context): LoginData?{
            val sharedPreferences = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val json: String? = sharedPreferences.getString("login_data", "0")
            val gson = Gson()

            // An empty stored string also gives null instead of being parsed.
            return if (json.isNullOrEmpty() || json == "0") null else gson.fromJson(json, LoginData::class.java)
        }
        // The JSON is stored as given, without parsing; under SharedPreferences rules a null json
        // removes the key.
        fun saveUserProfileData(context: Context, json: String?) {
            val sharedPreferences = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString("user_profile_data", json)
            editor.apply()
        }

        // Parses what saveUserProfileData stored; a missing key ("0") or an empty string gives
        // null.
        fun getUserProfileData(context: Context): ProfileData? {
            val sharedPreferences = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val json: String = sharedPreferences.getString("user_profile_data", "0").toString()
            return if( !json.isNullOrEmpty() && json != "0"){
                val gson = Gson()
                 gson.fromJson(json, ProfileData::class.java)
            } else {
                null
            }
        }

        fun saveIdList(map: HashMap<String, Boolean>, context: Context){
            val json: String = Gson().toJson(map)
            val sharedPreferences = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString("id_list", json)
            editor.apply()
        }

        // A missing key, "0", a JSON null or any parse exception each give an empty map, so
        // callers never receive null.
        fun getIdList(context: Context): HashMap<String, Boolean>{
            val sharedPreferences = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val json: String = sharedPreferences.getString("id_list", "0").toString()
            try {
                val gson = Gson()
                var idList = hashMapOf<String, Boolean>()
                if (!json.isNullOrEmpty() && json != "0")  {
                    val type = object : TypeToken<HashMap<String, Boolean>>() {}.type
                    idList = gson.fromJson<HashMap<String, Boolean>>(json, type) ?: hashMapOf()
                }
                return idList
            }
            catch (ex: java.lang.Exception){
                return hashMapOf()
            }
        }

        // Does nothing unless both the response and its base_style are present, so IconLoader
        // keeps its earlier values. colorizeIcons ends up equal to areAllHeaderIconBlack, and its
        // first read from IconLoader is always replaced. The button shape falls back to
        // "midround", and each icon getter receives the whole response.
        public fun applyAppearanceStyle(response: SettingsResponse?) {
            val style = response?.getAppearance()?.getBase_style()
            if (response != null && style != null) {
                var colorizeIcons: Boolean = IconLoader.colorizeIcons
                style.areAllHeaderIconBlack().let {
                    colorizeIcons = it
                }
                IconLoader.colorizeIcons = colorizeIcons
                IconLoader.iconTint = style.getHeaderSeparatorColor()
                IconLoader.shapeStyle = style.getButton_shape() ?: "midround"

                // header
                IconLoader.headerHamburgerIcon = style.getHeaderHamburgerIcon(response)
                IconLoader.headerBackIcon = style.getHeaderBackIcon(response)
                IconLoader.headerSearchIcon = style.getHeaderSearchIcon(response)
                IconLoader.headerShareIcon = style.getHeaderShareIcon(response)
                IconLoader.headerWishlistIcon = style.getHeaderWishlistIcon(response)
                IconLoader.headerBookmarkIcon = style.getHeaderBookmarkIcon(response)
                IconLoader.headerCartIcon = style.getHeaderCartIcon(response)
                IconLoader.headerProfileIcon = style.getHeaderProfileIcon(response)

                // listings
                IconLoader.listingSortIcon = style.getListingSortIcon(response)
                IconLoader.listingFilterIcon = style.getListingFilterIcon(response)
                IconLoader.listingListViewIcon = style.getListingListViewIcon(response)
                IconLoader.listingGridViewIcon = style.getListingGridViewIcon(response)

                // profile
                IconLoader.profileRewardIcon = style.getProfileRewardIcon(response)
                IconLoader.profileBookmarkIcon = style.getProfileBookmarkIcon(response)
                IconLoader.profileWishlistIcon = style.getProfileWishlistIcon(response)
                IconLoader.profileOrderHistoryIcon = style.getProfileOrderHistoryIcon(response)
                IconLoader.profileSavedAddressIcon = style.getProfileSavedAddressIcon(response)
                IconLoader.profileChangePasswordIcon = style.getProfileChangePasswordIcon(response)
                IconLoader.profileChatIcon = style.getProfileChatIcon(response)
                IconLoader.profileSettingsIcon = style.getProfileSettingsIcon(response)
                IconLoader.profileLogoutIcon = style.getProfileLogoutIcon(response)
                IconLoader.profileDeleteAccountIcon = style.getProfileDeleteAccountIcon(response)


                //setting
                IconLoader.settingPushNotificationIcon = style.getSettingPushNotificationIcon(response)
                IconLoader.settingNotificationIcon = style.getSettingNotificationIcon(response)
                IconLoader.settingSiteIcon = style.getSettingSiteIcon(response)
                IconLoader.settingCurrencyIcon = style.getSettingCurrencyIcon(response)
                IconLoader.settingLanguageIcon = style.getSettingLanguageIcon(response)
                IconLoader.settingTermsAndConditionsIcon = style.getSettingTermsAndConditionsIcon(response)
                IconLoader.settingChatIcon = style.getSettingChatIcon(response)
                IconLoader.settingAppearanceIcon = style.getSettingAppearanceIcon(response)
                IconLoader.settingOfflineIcon = style.getSettingOfflineIcon(response)


            }


        }
    }

}
