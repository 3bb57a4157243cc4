package com.bridabex.goops.views.fragments.newsettings

/**
 * Plain title row: it carries only its text, with no key or selection state.
 */
data class SettingsHeader (

        val title: String)
