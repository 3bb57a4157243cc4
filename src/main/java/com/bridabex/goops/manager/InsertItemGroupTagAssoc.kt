/*
 * Bulk-inserts item group tag associations with a single insertAll call on their DAO.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeItemGroupTagAssoc

suspend fun KioskDataManager.insertItemGroupTagAssoc(itemGroupTagAssoc: ArrayList<NomeItemGroupTagAssoc>) {
        // Insert Item Group Tag Assoc
        itemGroupTagAssocDao().insertAll(itemGroupTagAssoc)
    }
