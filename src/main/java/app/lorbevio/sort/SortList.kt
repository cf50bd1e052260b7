package app.lorbevio.sort

/**
 * The options the sort sheet shows, in order; an empty list makes the sheet use its defaults.
 */
class SortList(var items: MutableList<SortItem>? = null)
