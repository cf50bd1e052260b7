package app.ui.components

/** One entry of the "more" sheet: its title, icon URL, whether it is the selected one (1), and its icon's tint flags (iconStyle: tintable, iconVariant: black icon). */
class MoreItem(
    val title: String?,
    val icon: String?,
    val selected: Int = 0,
    val iconStyle: Boolean = false,
    val iconVariant: Boolean = false,
)
