/*
 * Pairs a fixed key with a mutable display name as a SettingsBase subtype.
 */
package com.bridabex.goops.data

data class SettingsRemotePrinting(
        val key: String,
        var name: String,
        ) : SettingsBase()
