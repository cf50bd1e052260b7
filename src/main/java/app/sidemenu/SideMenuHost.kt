/*
 * Declares the setters a side menu host exposes for its version text, its title and its listener.
 */
package app.sidemenu

interface SideMenuHost {
    fun setVersion(version: String)
    fun setVersionText(text: String)
    fun setAMSSideMenuListener(listener: SideMenuListener)
    fun setTitleName(name: String)
}
