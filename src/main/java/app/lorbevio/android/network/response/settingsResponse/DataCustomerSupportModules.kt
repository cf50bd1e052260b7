/*
 * Describes one customer support module, with its name, numeric status and nested data, and is
 * Serializable so it can travel through Java serialization.
 */
package app.lorbevio.android.network.response.settingsResponse

import java.io.Serializable

class DataCustomerSupportModules(
    val module: String? = "",
    val module_status: Int? = 0,
    val module_data: ModuleData? = ModuleData()
) : Serializable {
    // Getter-style reads of Kotlin callers (HomeActivity)
    @JvmName("getModuleOf") fun getModule() = module
    @JvmName("getModule_statusOf") fun getModule_status() = module_status
    @JvmName("getModule_dataOf") fun getModule_data() = module_data
}
