/*
 * Stores the given menu item prices through the manager's menuItemPriceDao with one insertAll
 * call.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeMenuItemPrice

fun KioskDataManager.insertMenuItemPrices(menuItemPriceArray: ArrayList<NomeMenuItemPrice>) {
    this.menuItemPriceDao.insertAll(menuItemPriceArray)
}
