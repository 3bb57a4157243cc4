/*
 * Decides a module's on/off state from two nullable flags, treating null differently in each
 * check.
 */
package com.bridabex.goops.database.entity.sync

data class ModuleConfiguration(
    var enabled: Boolean? = false,
    var comingSoon: Boolean? = false
) {
    fun isEnabled(): Boolean {
        return enabled == true && comingSoon == false
    }

    /**
     * Unlike isEnabled, a null comingSoon counts here as not coming soon, so enabled=true with
     * comingSoon=null returns true.
     */
    fun isEnabledAndNotComingSoon(): Boolean {
        return enabled == true && comingSoon != true
    }

    fun shouldTurnOffModule(): Boolean {
        return enabled == false || comingSoon == true
    }

}
