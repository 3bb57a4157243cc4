/*
 * Stores the given list options through the manager's listOptionsDao with one insertAll call.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeListOptions

fun KioskDataManager.insertListOptions(listOptions: ArrayList<NomeListOptions>) {
    this.listOptionsDao.insertAll(listOptions)
}
