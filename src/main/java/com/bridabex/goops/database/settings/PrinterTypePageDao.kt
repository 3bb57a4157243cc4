package com.bridabex.goops.database.settings

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.entity.printer.PrinterTypePage

@Dao
abstract class PrinterTypePageDao: BaseDao<PrinterTypePage> {
    /**
     * index is bracketed because INDEX is an SQL keyword. Without the brackets the query would not
     * parse.
     */
    @Query("SELECT * FROM PrinterTypePage WHERE printerTypeId = :printerTypeId AND [index] = :pageIndex")
    abstract fun getPage(printerTypeId: String, pageIndex: Int): PrinterTypePage
}
