package app.lorbevio.android.base.utils

import app.lorbevio.android.network.response.AttributesData
import app.lorbevio.android.network.response.Categories
import app.lorbevio.android.network.response.Content
import app.lorbevio.android.network.response.FeaturedMedia
import app.lorbevio.android.network.response.Image
import app.lorbevio.android.network.response.Tags
import app.lorbevio.android.network.response.Values

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import eg.j_2

import gi.m_2

import hh.v_2

import j1.c_2

import java.net.InetAddress
import java.net.UnknownHostException

import jg.f_2

import lh.a0_2
import lh.b0_2
import lh.i0_2

import nh.h_2
import nh.i_2

import pg.p_2

import wf.b_2

/**
 * Type converter helpers plus two interface members: a DNS lookup and a flexible-type builder.
 */
class CommonTypeConverter : m_2, v_2 {

    companion object {
        val instance = CommonTypeConverter()
        /**
         * Each parser returns an empty list instead of throwing when the JSON is malformed or of
         * the wrong shape.
         */
        fun getStringListFromString(string: String): List<String> {
            return try {
                // Gson returns null for an empty string, so the declared non-null List can still
                // receive null here.
                Gson().fromJson(
                    string,
                    object : TypeToken<ArrayList<String>>() {}.type
                )
            }catch (e: Exception){
                ArrayList()
            }
        }

        fun getValuesListFromString(string: String): List<Values> {
            return try {
                Gson().fromJson(
                    string,
                    object : TypeToken<ArrayList<Values>>() {}.type
                )
            }catch (e: Exception){
                ArrayList()
            }
        }

        fun getTagsListFromString(string: String): List<Tags> {
            return try {
                Gson().fromJson(
                    string,
                    object : TypeToken<ArrayList<Tags>>() {}.type
                )
            }catch (e: Exception){
                ArrayList()
            }
        }

        fun getContentListFromString(string: String): List<Content> {
            return try {
                Gson().fromJson(
                    string,
                    object : TypeToken<ArrayList<Content>>() {}.type
                )
            }catch (e: Exception){
                ArrayList()
            }
        }
        fun getCategoriesListFromString(string: String): List<Categories> {
            return try {
                Gson().fromJson(
                    string,
                    object : TypeToken<ArrayList<Categories>>() {}.type
                )
            }catch (e: Exception){
                ArrayList()
            }
        }

        fun getAttributesDataListFromString(string: String): List<AttributesData> {
            return try {
                Gson().fromJson(
                    string,
                    object : TypeToken<ArrayList<AttributesData>>() {}.type
                )
            }catch (e: Exception){
                ArrayList()
            }
        }

        /**
         * Single-object parsers return null on malformed input rather than an empty object.
         */
        fun getImageFromString(string: String): Image? {
            return try {
                Gson().fromJson(
                    string,
                    object : TypeToken<Image>() {}.type
                )
            }catch (e: Exception){
                null
            }
        }

        fun getFeaturedMediaFromString(string: String): FeaturedMedia? {
            return try {
                Gson().fromJson(
                    string,
                    object : TypeToken<FeaturedMedia>() {}.type
                )
            }catch (e: Exception){
                null
            }
        }

        fun getContentFromString(string: String): Content? {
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
         * Passing null gives the JSON text "null", not an empty string; "" is returned only when
         * serialization throws.
         */
        fun featuredMediaToJson(media: FeaturedMedia?): String{
            return try {
                Gson().toJson(media)
            } catch (e: java.lang.Exception) {
                ""
            }
        }

        // Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits.
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // Masking the low word stops sign extension of a negative float's bits from
            // overwriting the high 32 bits. Example: packFloats(1f, 2f) is 0x3F80000040000000.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        fun isFinitePacked(value: Long): Boolean {
            return c_2.c(value).isFinite() && c_2.d(value).isFinite()
        }

        /**
         * Compares against a single sentinel bit pattern, so only that exact packed value counts
         * as unspecified.
         */
        fun isNotUnspecified(value: Long): Boolean {
            return value != c_2.d
        }


        fun serializeList(list: List<Any>) : String {
            return Gson().toJson(list)
        }

        fun serializeValues(list: List<Values>) : String {
            return Gson().toJson(list)
        }

        fun serializeItems(list: List<Any>) : String {
            return Gson().toJson(list)
        }

        fun serializeEntries(list: List<Any>) : String {
            return Gson().toJson(list)
        }

        fun serializeElements(list: List<Any>) : String {
            return Gson().toJson(list)
        }
        /**
         * Requires a name listed in j_2.d, then either a direct match in j_2.c with empty h(), or
         * any overridden member that matches recursively.
         */
        fun isSpecialBuiltinMember(callableMemberDescriptor: b_2): Boolean {
            if (callableMemberDescriptor.getName() !in j_2.d) return false

            val classId = bh.a_2.c(callableMemberDescriptor)
            if (classId in j_2.c && callableMemberDescriptor.h().isEmpty()) return true

            if (tf.j_2.A(callableMemberDescriptor)) {
                // Recursion ends when a member has no overrides left in f().
                for (override in callableMemberDescriptor.f()) {
                    if (isSpecialBuiltinMember(override)) return true
                }
            }

            return false
        }
    }

    /**
     * Some system resolvers throw NullPointerException; rewrapping it as UnknownHostException lets
     * callers handle one exception type, and the cause is kept.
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

    /**
     * Only the platform-type id builds a real flexible type; any other id yields an error type
     * that records both bounds as text.
     */
    override fun b(proto: p_2, flexibleId: String, lowerBound: i0_2, upperBound: i0_2): a0_2 = when (flexibleId) {
        "kotlin.jvm.PlatformType" -> {
            // Which flexible type to build depends on the proto flag sg.a_2.g.
            if (proto.k(sg.a_2.g)) {
                f_2(lowerBound, upperBound)
            }
            else {
                b0_2.c(lowerBound, upperBound)
            }
        }
        else -> {
            i_2.c(h_2.ERROR_FLEXIBLE_TYPE, flexibleId, lowerBound.toString(), upperBound.toString())
        }
    }
}
