/*
 * Writes extra group tag associations to the KioskDataManager's DAO in a single insertAll call.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeExtraGroupTagAssoc

suspend fun KioskDataManager.insertExtraGroupTagAssoc(extraGroupTagAssoc: ArrayList<NomeExtraGroupTagAssoc>) {
        // Insert Extra Group Tag Assoc
        extraGroupTagAssocDao().insertAll(extraGroupTagAssoc)
    }
