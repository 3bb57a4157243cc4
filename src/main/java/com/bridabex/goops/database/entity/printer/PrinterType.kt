/*
 * Describes a printer type: its name, linked model key, side count, size limits and flags for
 * enabling, parameter sync, removal and visibility.
 */
package com.bridabex.goops.database.entity.printer

data class PrinterType(
    var id: String,
    var printerName: String? = null,
    var printerModelKey: String? = null,
    var printerSides: Int? = null,
    var maxWidth: Double? = null,
    var maxHeight: Double? = null,
    var isEnabled: Boolean? = null,
    var allowParametersSync: Boolean? = false,
    var isRemoved: Boolean? = false,
    var isVisible: Boolean? = IS_VISIBLE_DEFAULT,
) {

    companion object {
        /**
         * Positional values fill printerName, printerModelKey (EMU, the emulator model's id),
         * printerSides 1, maxWidth 4.0, maxHeight 40.0 and isEnabled true; isVisible is not
         * passed, so it takes IS_VISIBLE_DEFAULT.
         */
        val emulatorPrinterType = PrinterType(
            "EMULATOR",
            "File Printer",
            "EMU",
            1,
            4.0,
            40.0,
            true,
            allowParametersSync = false,
            isRemoved = false
        )
        /**
         * Used as the constructor default for isVisible.
         */
        const val IS_VISIBLE_DEFAULT = true
    }
}
