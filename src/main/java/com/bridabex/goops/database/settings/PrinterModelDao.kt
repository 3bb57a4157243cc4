/*
 * Looks up the single PrinterModel row whose modelId matches; inserts and other writes come from
 * BaseDao.
 */
package com.bridabex.goops.database.settings

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.entity.printer.PrinterModel

@Dao
abstract class PrinterModelDao: BaseDao<PrinterModel> {
    @Query("SELECT * FROM PrinterModel WHERE modelId = :id")
    abstract fun getPrinterModel(id: String): PrinterModel
}
