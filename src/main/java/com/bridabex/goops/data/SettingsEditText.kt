/*
 * Settings-list entry holding an untyped list; showFooter is nullable and defaults to false.
 */
package com.bridabex.goops.data

data class SettingsEditText (val list: List<*>, val showFooter: Boolean? = false): SettingsBase()
