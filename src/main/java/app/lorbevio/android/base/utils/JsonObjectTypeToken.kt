/*
 * Gives Gson the plain Any type, so JSON is read into generic maps and lists.
 */
package app.lorbevio.android.base.utils

import com.google.gson.reflect.TypeToken

class JsonObjectTypeToken : TypeToken<Any>()
