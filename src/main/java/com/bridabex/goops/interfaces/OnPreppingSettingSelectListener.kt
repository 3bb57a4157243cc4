/*
 * Callback contract receiving the selected PreppingSettingsItem, which may be null.
 */
package com.bridabex.goops.interfaces

import com.bridabex.goops.database.entity.PreppingSettingsItem

interface OnPreppingSettingSelectListener {
    fun onPreppingSettingSelect (preppingThawingSetting: PreppingSettingsItem?)
}
