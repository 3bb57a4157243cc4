/*
 * Holds a keyed text entry with optional descriptions and a bullet flag, as a SettingsBase
 * subtype.
 */
package com.bridabex.goops.data

data class SettingsHtml(
        val key: String,
        var text: String,
        var description: String?,
        var secondDescription: String?,
        var showBulletPoint: Boolean?,
        ) : SettingsBase()
