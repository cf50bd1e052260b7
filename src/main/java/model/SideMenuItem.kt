package model

/**
 * One entry of the side menu. The code reads its name as [title] or [name] and its sub-items as
 * [children] or [subItems]; both pairs are the same values.
 */
class SideMenuItem {
    @JvmField
    var title: String? = null

    @JvmField
    var children: List<SideMenuItem>? = null

    /** Open the item itself even when it has children. */
    @JvmField
    var openDirectly: Boolean = false

    @JvmField
    var imageUrl: String? = null

    /** Icon family ("light", "regular", "bold", "flaticon", ...) and colour ("black" for a tintable icon). */
    @JvmField
    var iconType: String? = null

    /**
     * Read by shouldTintIcon: "black" tints the icon, and null tints it only when iconType is set
     * and not "custom".
     */
    @JvmField
    var iconSource: String? = null

    /** Where the item leads (the settings' item_type / link), for the host to act on. */
    @JvmField
    var type: String? = null

    @JvmField
    var link: String? = null

    @JvmField
    var id: String? = null

    /**
     * An alias of title: writing name overwrites title, so the two never differ.
     */
    var name: String?
        get() = title
        set(value) {
            title = value
        }

    /**
     * An alias of children: writing subItems replaces children.
     */
    var subItems: List<SideMenuItem>?
        get() = children
        set(value) {
            children = value
        }
}
