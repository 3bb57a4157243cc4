/*
 * Bulk-inserts group tags through the KioskDataManager's group tag DAO.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeGroupTag

        // Insert Group Tags
suspend fun KioskDataManager.insertGroupTags(groupTagArray: ArrayList<NomeGroupTag>) {
        groupTagDao().insertAll(groupTagArray)
    }
