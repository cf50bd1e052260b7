package app.lorbevio.sort

/**
 * One option of the sort sheet: its label, the id reported back on selection, and whether it is
 * the current one (shown checked).
 */
class SortItem(var label: String?, var id: Int, var checked: Boolean)
