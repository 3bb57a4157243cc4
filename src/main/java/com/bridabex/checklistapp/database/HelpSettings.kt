/*
 * Holds a nullable store string and a help-screen flag that defaults to shown.
 */
package com.bridabex.checklistapp.database

data class HelpSettings(
        var store: String? = "",
        var showHelpScreen: Boolean? = true
)
