/*
 * Callbacks for item selection, switch changes, opening two dialogs and opening nested screens by
 * key.
 */
package com.bridabex.goops.views.fragments.newsettings

interface SettingsListener {

    fun itemSelected(key: String, addToBackStack: Boolean)
    fun switchValueChanged(key: String)
    fun openFilterSwitchDialog()
    fun openConfigureDialog()
    fun openNestedScreen(key: String)

}
