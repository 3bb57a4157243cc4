package homemenu

/**
 * Home menu layout rules.
 */
object HomeMenuConfig {
    // A menu with this many modules opens its only module directly.
    fun getAutoOpenModuleCount(): Int = 1
}
