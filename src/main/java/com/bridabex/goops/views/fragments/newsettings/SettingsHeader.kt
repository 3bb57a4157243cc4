/*
 * A SettingsBase subtype holding only a title string.
 */
package com.bridabex.goops.views.fragments.newsettings

import com.bridabex.goops.data.SettingsBase

data class SettingsHeader (

        val title: String) : SettingsBase()
