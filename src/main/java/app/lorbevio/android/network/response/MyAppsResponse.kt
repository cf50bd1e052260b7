package app.lorbevio.android.network.response

import ams.AMSItem

/** Reply of the admin API's app list: one page of the account's apps and their total. */
data class MyAppsResponse(
    val apps: List<AMSItem>? = null,
    val total: Int? = null
)
