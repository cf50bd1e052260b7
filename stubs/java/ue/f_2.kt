// ue.f_2: kotlin.collections.builders.SetBuilder (internal in the stdlib); i = its backing MapBuilder.
package ue

class f_2 {
    @JvmField
    val i = MapBuilder()

    // kotlin.collections.builders.MapBuilder: c = checkIsMutable, t = isReadOnly.
    class MapBuilder {
        @JvmField
        var t = false

        fun c() {
            if (t) throw UnsupportedOperationException()
        }
    }
}
