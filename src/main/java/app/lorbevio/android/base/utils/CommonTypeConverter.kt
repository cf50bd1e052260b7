/*
 * Turns stored JSON text into response model objects and lists and back, using a new Gson for
 * every call, and resolves host names to addresses. The readers catch parse failures and return an
 * empty list or null, so malformed stored text does not throw. The writers turn a null argument
 * into the text null, which the list readers read back as an empty list and the single-object
 * readers as null. The companion functions share no state.
 */
package app.lorbevio.android.base.utils

import app.lorbevio.android.network.response.AttributesData
import app.lorbevio.android.network.response.AuthorData
import app.lorbevio.android.network.response.Categories
import app.lorbevio.android.network.response.Content
import app.lorbevio.android.network.response.FeaturedMedia
import app.lorbevio.android.network.response.Image
import app.lorbevio.android.network.response.Tags
import app.lorbevio.android.network.response.Values

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import gi.m_2

import j1.c_2

import java.net.InetAddress
import java.net.UnknownHostException


/**
 * Type converter helpers (Room's converters, called on an instance by CommonDaoImpl) plus a DNS
 * lookup (okhttp3.Dns through gi.m_2).
 */
class CommonTypeConverter : m_2 {

    companion object {
        /**
         * One ready-made object of the class; none of the companion functions touch it, so it
         * matters only for the instance method a.
         */
        val instance = CommonTypeConverter()
        @JvmStatic fun getStringListFromString(string: String): List<String> {
            return try {
                // Gson returns null for an empty string, which falls back to an empty list here.
                Gson().fromJson<List<String>?>(
                    string,
                    object : TypeToken<ArrayList<String>>() {}.type
                ) ?: ArrayList()
            }catch (e: Exception){
                // Malformed JSON, or elements that do not fit String, end up here as an empty list
                // rather than an exception.
                ArrayList()
            }
        }

        /**
         * Same pattern as getStringListFromString: null, empty or unreadable text gives an empty
         * list, so callers can iterate the result without checks.
         */
        @JvmStatic fun getValuesListFromString(string: String): List<Values> {
            return try {
                Gson().fromJson<List<Values>?>(
                    string,
                    object : TypeToken<ArrayList<Values>>() {}.type
                ) ?: ArrayList()
            }catch (e: Exception){
                ArrayList()
            }
        }

        @JvmStatic fun getTagsListFromString(string: String): List<Tags> {
            return try {
                Gson().fromJson<List<Tags>?>(
                    string,
                    object : TypeToken<ArrayList<Tags>>() {}.type
                ) ?: ArrayList()
            }catch (e: Exception){
                ArrayList()
            }
        }

        @JvmStatic fun getContentListFromString(string: String): List<Content> {
            return try {
                Gson().fromJson<List<Content>?>(
                    string,
                    object : TypeToken<ArrayList<Content>>() {}.type
                ) ?: ArrayList()
            }catch (e: Exception){
                ArrayList()
            }
        }
        @JvmStatic fun getCategoriesListFromString(string: String): List<Categories> {
            return try {
                Gson().fromJson<List<Categories>?>(
                    string,
                    object : TypeToken<ArrayList<Categories>>() {}.type
                ) ?: ArrayList()
            }catch (e: Exception){
                ArrayList()
            }
        }

        @JvmStatic fun getAttributesDataListFromString(string: String): List<AttributesData> {
            return try {
                Gson().fromJson<List<AttributesData>?>(
                    string,
                    object : TypeToken<ArrayList<AttributesData>>() {}.type
                ) ?: ArrayList()
            }catch (e: Exception){
                ArrayList()
            }
        }

        /**
         * Unlike the list readers, this returns null for empty, null or unreadable text, so
         * callers must null-check the result.
         */
        @JvmStatic fun getImageFromString(string: String): Image? {
            return try {
                Gson().fromJson(
                    string,
                    object : TypeToken<Image>() {}.type
                )
            }catch (e: Exception){
                null
            }
        }

        @JvmStatic fun getFeaturedMediaFromString(string: String): FeaturedMedia? {
            return try {
                Gson().fromJson(
                    string,
                    object : TypeToken<FeaturedMedia>() {}.type
                )
            }catch (e: Exception){
                null
            }
        }

        @JvmStatic fun getContentFromString(string: String): Content? {
            return try {
                Gson().fromJson(
                    string,
                    object : TypeToken<Content>() {}.type
                )
            }catch (e: Exception){
                null
            }
        }

        /**
         * A null media gives the text null rather than the fallback below.
         * getFeaturedMediaFromString reads both that text and the fallback back as null.
         */
        @JvmStatic fun featuredMediaToJson(media: FeaturedMedia?): String{
            return try {
                Gson().toJson(media)
            } catch (e: java.lang.Exception) {
                ""
            }
        }

        // Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits.
        fun packFloats(first: Float, second: Float): Long {
            // toRawBits copies the bits exactly, NaN included, into the high half.
            val high = first.toRawBits().toLong()
            // The mask is needed because a negative float's raw bits form a negative Int, and
            // toLong sign-extends it. Without the mask, those extra one bits would overwrite the
            // high half. Example: packFloats(1.0f, 2.0f) = (0x3F800000 shl 32) or 0x40000000 =
            // 0x3F80000040000000.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        fun isFinitePacked(value: Long): Boolean {
            // True only when both c_2.c and c_2.d give finite numbers for the value; a NaN or
            // infinity on either side gives false.
            return c_2.c(value).isFinite() && c_2.d(value).isFinite()
        }

        fun isNotUnspecified(value: Long): Boolean {
            // Compares the whole long, so it is false only for the exact value held in c_2.d.
            return value != c_2.d
        }


        /**
         * This and the four methods after it behave the same: each writes the list as a JSON array
         * and has no exception handling.
         */
        @JvmStatic fun serializeList(list: List<Any>) : String {
            return Gson().toJson(list)
        }

        @JvmStatic fun serializeValues(list: List<Any>) : String {
            return Gson().toJson(list)
        }

        @JvmStatic fun serializeItems(list: List<Any>) : String {
            return Gson().toJson(list)
        }

        @JvmStatic fun serializeEntries(list: List<Any>) : String {
            return Gson().toJson(list)
        }

        @JvmStatic fun serializeElements(list: List<Any>) : String {
            return Gson().toJson(list)
        }
        // Converters CommonDaoImpl calls
        @JvmStatic fun serializeContent(content: List<Content>?): String = Gson().toJson(content)

        /**
         * A null argument gives the text null, which getContentFromString reads back as null.
         */
        @JvmStatic fun contentToString(content: Content?): String = Gson().toJson(content)

        @JvmStatic fun convertImageToString(image: Image?): String = Gson().toJson(image)

        @JvmStatic fun getAuthorDataJson(authorData: AuthorData?): String = Gson().toJson(authorData)

        /**
         * A null list becomes the text null, which getValuesListFromString turns into an empty
         * list rather than null.
         */
        @JvmStatic fun valuesToString(values: List<Values>?): String = Gson().toJson(values)
    }

    /**
     * Returns every address found for the host. A NullPointerException from the lookup is rethrown
     * as UnknownHostException with the original kept as its cause, so callers that handle only
     * unknown hosts also cover this case.
     */
    override fun a(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                initCause(e)
            }
        }
    }
}
