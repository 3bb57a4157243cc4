/*
 * Settings-list row for a scale; text precedes type in positional construction.
 */
package com.bridabex.goops.data

import com.bridabex.goops.scale.entities.Scale

data class SettingScale(
    val key: String,
    var text: String,
    val type: Int,
    var value: String,
    var scale: Scale?,

    ) : SettingsBase()
