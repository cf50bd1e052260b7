/*
 * Tags a default value as text, integer or boolean.
 */
package app.lorbevio.android.network.response.settingsResponse

sealed class DefaultDataType {

    /**
     * Inside this class, String means this subclass, hence kotlin.String.
     */
    class String(val value: kotlin.String) : DefaultDataType()
    class Int(val value: kotlin.Int) : DefaultDataType()
    class Boolean(val value: kotlin.Boolean) : DefaultDataType()
}
