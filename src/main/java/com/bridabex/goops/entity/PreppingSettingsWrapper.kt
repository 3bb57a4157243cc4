/*
 * Pairs a store key with a list of prepping settings models.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.entity.PreppingSettings.PreppingSettingsModel

class PreppingSettingsWrapper {
    var storeKey: String? = null
    /**
     * Stays null until assigned.
     */
    var settingsArray: ArrayList<PreppingSettingsModel>? = null
}
