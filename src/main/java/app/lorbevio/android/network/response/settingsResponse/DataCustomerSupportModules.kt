package app.lorbevio.android.network.response.settingsResponse

import java.io.Serializable

/**
 * Every field has a default, so a missing module, status or data still yields a usable object;
 * Serializable lets it travel in a Bundle or Intent.
 */
class DataCustomerSupportModules(
    val module: String? = "",
    val module_status: Int? = 0,
    val module_data: ModuleData? = ModuleData()
) : Serializable
