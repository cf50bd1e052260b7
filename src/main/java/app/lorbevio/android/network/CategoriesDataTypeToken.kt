/*
 * Gson type token for parsing JSON into a list of PageNode.
 */
package app.lorbevio.android.network

import app.pages.ui.PageNode2 as PageNode
import com.google.gson.reflect.TypeToken

class CategoriesDataTypeToken : TypeToken<List<PageNode>>() {}
