/*
 * Keeps the element type Value at runtime so Gson can build an ArrayList<Value> from JSON.
 */
package app.lorbevio.android.base.utils

import app.lorbevio.android.network.response.Value

import com.google.gson.reflect.TypeToken

class ValueListTypeToken : TypeToken<ArrayList<Value>>()
