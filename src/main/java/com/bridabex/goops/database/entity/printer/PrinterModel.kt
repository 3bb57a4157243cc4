/*
 * Describes a printer model, with one shared emulator entry whose id is EMU.
 */
package com.bridabex.goops.database.entity.printer

data class PrinterModel(
    var id: String,
    var model: String? = null,
    var isRemoved: Boolean? = false
) {

    companion object {
        /**
         * Its model is EMULATOR and isRemoved keeps the false default; the emulator printer type
         * points to it through printerModelKey.
         */
        val emulatorPrinterModel = PrinterModel(
            "EMU", "EMULATOR"
        )
    }
}
