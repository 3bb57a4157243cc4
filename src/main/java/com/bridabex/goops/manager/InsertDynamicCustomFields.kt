/*
 * Stores the given dynamic custom fields through the manager's dynamicCustomFieldDao with one
 * insertAll call.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.DynamicCustomField

fun KioskDataManager.insertDynamicCustomFields(listCustomFields: ArrayList<DynamicCustomField>) {
    this.dynamicCustomFieldDao.insertAll(listCustomFields)
}
