/*
 * Carries a response code, which stays at -1 until set, and a brand timer template list that
 * starts empty but may be set to null.
 */
package com.bridabex.goops.database.entity.sync

import com.bridabex.goops.database.entity.BrandTimerTemplate

import java.util.ArrayList

class BrandSyncWrapper() {
    var responseCode: Int = -1

    var brandTimerTemplateArray: ArrayList<BrandTimerTemplate>? = ArrayList<BrandTimerTemplate>()

    override fun toString(): String {
        return "SyncWrapper(responseCode=$responseCode, brandTimerTemplateArray=$brandTimerTemplateArray"
    }
}
