/*
 * Lists the PrinterTypeSensorType rows linked to one printer type by printerTypeId; the list is
 * empty when there are none.
 */
package com.bridabex.goops.database.settings

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.entity.printer.PrinterTypeSensorType

@Dao
abstract class PrinterTypeSensorTypeDao: BaseDao<PrinterTypeSensorType> {
    @Query("SELECT * FROM PrinterTypeSensorType WHERE printerTypeId = :id")
    abstract fun getSensorTypesForPrinterType(id: String): List<PrinterTypeSensorType>
}
