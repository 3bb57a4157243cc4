package com.bridabex.goops.database.settings

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.entity.printer.PrinterTypePageAssignedInstruction

@Dao
abstract class PrinterTypePageAssignedInstructionDao: BaseDao<PrinterTypePageAssignedInstruction> {
    /**
     * Returns the instructions assigned to one page that are not removed, in display order. The
     * list is empty when the page has none.
     */
    @Query("SELECT * FROM PrinterTypePageAssignedInstruction WHERE printerTypePageKey = :pageId AND isRemoved=0 ORDER BY displayOrder")
    abstract fun getInstructions(pageId: String): List<PrinterTypePageAssignedInstruction>
}
