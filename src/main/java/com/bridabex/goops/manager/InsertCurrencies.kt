/*
 * Stores the given currencies through the manager's currency DAO with one insertAll call.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeCurrency

fun KioskDataManager.insertCurrencies(currencyArray: ArrayList<NomeCurrency>) {
    this.currencyDao.insertAll(currencyArray)
}
