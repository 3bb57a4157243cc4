/*
 * Stores the given menu styles through the manager's menuStyleDao with one insertAll call.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeMenuStyle

fun KioskDataManager.insertMenuStyles(menuStyles: ArrayList<NomeMenuStyle>) {
    this.menuStyleDao.insertAll(menuStyles)
}
