// Stands for the R8-merged class androidx/activity/r.kt (first commit, decompiled library code that
// can't compile): only its two app checks, w = customer-support add-on on, x = value is 1.
package androidx.activity

import android.content.Context
import app.lorbevio.android.network.APIData

object r {
    /** True when the customer-support add-on is active and at least one of its modules is on. */
    @JvmStatic
    fun w(context: Context): Boolean {
        val modules = APIData.getInstance().getSettings(context)?.billing?.subscription_add_ons?.customer_support_modules
        return modules?.status == 1 && modules.data?.any { it.module_status == 1 } == true
    }

    @JvmStatic
    fun x(value: Int?): Boolean = value != null && value == 1
}
