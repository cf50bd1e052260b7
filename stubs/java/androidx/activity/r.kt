// Stands for the two helpers of the app's androidx/activity/r.kt (not in the build: it needs kotlin-reflect) that the
// login screen calls: x(flag) = the settings flag is 1, v(list) = the list has items. Drop this file when r.kt joins.
package androidx.activity

class r {
    companion object {
        @JvmStatic
        fun x(value: Int?): Boolean = value != null && value == 1

        @JvmStatic
        fun v(list: List<*>?): Boolean = !list.isNullOrEmpty()
    }
}
