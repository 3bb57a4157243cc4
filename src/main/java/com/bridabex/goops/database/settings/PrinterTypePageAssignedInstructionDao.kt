package com.bridabex.goops.database.settings

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.entity.printer.PrinterTypePageAssignedInstruction

@Dao
abstract class PrinterTypePageAssignedInstructionDao: BaseDao<PrinterTypePageAssignedInstruction> {
    /**
     * Returns every instruction assigned to one page. The list is empty when the page has none.
     */
    @Query("SELECT * FROM PrinterTypePageAssignedInstruction WHERE printerTypePageId = :pageId")
    abstract fun getInstructions(pageId: String): List<PrinterTypePageAssignedInstruction>
}
