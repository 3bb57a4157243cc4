/*
 * Settings-list section header whose title can be changed after construction.
 */
package com.bridabex.goops.data

data class SettingsHeader (var title: String): SettingsBase ()
