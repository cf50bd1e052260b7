/*
 * Gson type token for a nullable ArrayList of any nullable elements.
 */
package app.lorbevio.android.network

import com.google.gson.reflect.TypeToken

class AddCartProductTypeToken : TypeToken<ArrayList<Any?>?>() {
}
