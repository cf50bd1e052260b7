// Minified androidx.browser name: s.c_2 = CustomTabsIntent (field a = its intent), c_2.b_2 = its Builder (a() = build()); androidx.browser is not served, so the tab is a plain ACTION_VIEW intent.
package s

import android.content.Intent

class c_2(@JvmField val a: Intent) {
    class b_2 {
        fun a(): c_2 = c_2(Intent(Intent.ACTION_VIEW))
    }
}
