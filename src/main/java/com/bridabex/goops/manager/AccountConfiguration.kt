package com.bridabex.goops.manager

/**
 * Account-level options sent with the portal settings.
 */
object AccountConfiguration {
    // The home slogan ("the source for ...") shows unless the account's setting turns it off.
    fun isSloganEnabled(): Boolean =
        SettingsRepository.getSetting("isSloganEnabled")?.equals("false", ignoreCase = true) != true
}
