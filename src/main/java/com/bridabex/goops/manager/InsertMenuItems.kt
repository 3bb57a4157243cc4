/*
 * Bulk-inserts menu item association rows through the menu item DAO.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeMenuItemAssoc

suspend fun KioskDataManager.insertMenuItems(menuItems: ArrayList<NomeMenuItemAssoc>) {
        menuItemDao().insertAll(menuItems)
    }
