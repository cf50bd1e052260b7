/*
 * Gson type token for an ArrayList whose elements may be anything or null.
 */
package app.lorbevio.android.network

import com.google.gson.reflect.TypeToken

class CartProductsTypeToken : TypeToken<ArrayList<Any?>>() {
}
