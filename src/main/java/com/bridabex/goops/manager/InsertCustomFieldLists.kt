/*
 * Stores the given custom field lists through the manager's customFieldListsDao with one insertAll
 * call.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeCustomFieldLists

fun KioskDataManager.insertCustomFieldLists(listCustomFields: ArrayList<NomeCustomFieldLists>) {
    this.customFieldListsDao.insertAll(listCustomFields)
}
