package sidemenu

/**
 * Implemented by the host activity, so that a screen can lock its side menu or have it rebuilt.
 */
interface SideMenuListener {
    fun setSideMenuEnabled(enabled: Boolean)
    fun refreshSideMenu()
}
