/*
 * Gives Gson the type AuthorData so JSON text can be read into it.
 */
package app.lorbevio.android.base.utils

import app.lorbevio.android.network.response.AuthorData

import com.google.gson.reflect.TypeToken

class AuthorDataTypeToken : TypeToken<AuthorData>()
