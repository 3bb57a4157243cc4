/*
 * A SettingsBase entry with a fixed key and type code, optional details and image, and a mutable
 * name, selection flag and value.
 */
package com.bridabex.goops.views.fragments.newsettings

import com.bridabex.goops.data.SettingsBase

data class SettingsItem (

        val key: String,
        var name: String,
        val type: Int,
        val details: String? = "",
        val imageName: Int? = null,
        val active: Boolean = true,
        var isSelected: Boolean = false,
        var value: Any? = null
) : SettingsBase()
