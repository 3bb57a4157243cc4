/*
 * Reads printer setup data through the DAOs that AppDatabase provides, and adds a built-in
 * emulator printer type and model when the app runs in debug mode. getAllPrinterTypes and
 * getPrinterModel work as a pair: the emulator type appears in the list only in debug mode, and
 * its model key is resolved here without any DAO lookup.
 */
package com.bridabex.goops.printer

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.printer.PrinterModel
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.database.entity.printer.PrinterTypePageAssignedInstruction
import com.bridabex.goops.database.entity.printer.PrinterTypeSensorType
import com.bridabex.goops.subventory.SubWayApplication

class ConnectionSettingsRepository(private val appDatabase: AppDatabase) {

    fun getInstructions(
        printerType: PrinterType,
        pageNumber: Int
    ):
            List<PrinterTypePageAssignedInstruction>? {

        val page = appDatabase.printerTypePageDao()
            .getPage(
                printerTypeId = printerType.id,
                pageIndex = pageNumber
            )

        // A missing page for this type and index yields null rather than an empty list, so callers
        // can tell "no page" from "page with no instructions".
        return if (page != null) {
            appDatabase.printerTypePageAssignedInstructionDao()
                .getInstructions(pageId = page.id)
        } else {
            null
        }
    }

    fun getAllPrinterTypes(): List<PrinterType> {
        val printerTypes = appDatabase.printerTypeDao().getAll().toMutableList()
        // The emulator type is appended after the database rows, so the visibility filter below
        // applies to it as well.
        if (SubWayApplication.isDebugMode) {
            printerTypes.add(PrinterType.emulatorPrinterType)
        }
        // Types without a visibility flag count as visible
        return printerTypes.filter { it.isVisible ?: true }
    }

    fun getPrinterType(id: String): PrinterType? {
        return appDatabase.printerTypeDao().getPrinterType(id)
    }

    fun getPrinterModel(id: String?): PrinterModel? {
        // The emulator key short-circuits to the in-memory model and never reaches the DAO.
        if (id == PrinterType.emulatorPrinterType.printerModelKey) {
            return PrinterModel.emulatorPrinterModel
        } else if (id != null) {
            return appDatabase.printerModelDao().getPrinterModel(id)
        } else {
            return null
        }
    }

    fun getSensorTypes(printerTypeId: String): List<PrinterTypeSensorType> {
        return appDatabase.printerTypeSensorTypeDao().getSensorTypesForPrinterType(printerTypeId)
    }

}
