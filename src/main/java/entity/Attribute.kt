package entity

import app.lorbevio.android.network.response.Values

/** A row of the `attributes` table: a post filter attribute and its values. */
class Attribute(
    @JvmField var id: String?,
    @JvmField var label: String?,
    @JvmField var iconName: String?,
    values: List<Values>?
) {
    /**
     * A null list is stored as an empty list, so readers need no null check.
     */
    @JvmField var values: List<Values> = values ?: ArrayList()
}
