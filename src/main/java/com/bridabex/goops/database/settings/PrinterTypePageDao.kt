package com.bridabex.goops.database.settings

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.entity.printer.PrinterTypePage

@Dao
abstract class PrinterTypePageDao: BaseDao<PrinterTypePage> {
    /**
     * The page index is held in displayOrder and the printer type in printerTypeKey. Removed pages
     * are skipped.
     */
    @Query("SELECT * FROM PrinterTypePage WHERE printerTypeKey = :printerTypeId AND displayOrder = :pageIndex AND isRemoved = 0")
    abstract fun getPage(printerTypeId: String, pageIndex: Int): PrinterTypePage
}
