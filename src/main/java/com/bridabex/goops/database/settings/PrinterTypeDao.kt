/*
 * Reads PrinterType rows, either all of them or the single row whose printerTypeId matches, with
 * writes inherited from BaseDao.
 */
package com.bridabex.goops.database.settings

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.entity.printer.PrinterType

@Dao
abstract class PrinterTypeDao: BaseDao<PrinterType> {
    @Query("SELECT * FROM PrinterType")
    abstract fun getAll(): List<PrinterType>

    @Query("SELECT * FROM PrinterType WHERE printerTypeId = :id")
    abstract fun getPrinterType(id: String): PrinterType
}
