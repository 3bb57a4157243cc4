/*
 * Describes one settings entry as a SettingsBase subtype: a key, a display name, an integer type
 * and optional extras, with mutable selection, value and warning state. Every field except key,
 * name and type has a default.
 */
package com.bridabex.goops.data

/**
 * value is typed Any? and badgeSettings is an untyped Pair, so readers must cast what they get.
 */
data class SettingsItem(
        val key: String,
        var name: String,
        val type: Int,
        val details: String? = "",
        val imageName: Int? = null,
        val active: Boolean = true,
        var isSelected: Boolean = false,
        var value: Any? = null,
        var warningMessage: String? = null,
        var isConfigurableFromPortal: Boolean = false,
        var badgeSettings: Pair<*, *>? = null,
        var liteVersion: Boolean = false,
        val disabled: Boolean = false,
        val defaultDisabled: Boolean = false,
        val fragmentDesc: Boolean = false,
        val header: String? = null
) : SettingsBase()
