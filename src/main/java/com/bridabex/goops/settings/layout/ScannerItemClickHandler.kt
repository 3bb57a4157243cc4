/*
 * Forwards a clicked settings option to the printer info: a toggle option passes its checked
 * state, and any other option is ignored.
 */
package com.bridabex.goops.settings.layout

import zenralia.PrinterInfo

class ScannerItemClickHandler(
    private val printerInfo: PrinterInfo,
) : (SettingsOption) -> Unit {
    override fun invoke(item: SettingsOption) {
        when (item) {
            is SettingsOption.ToggleOption -> {
                printerInfo.setToggleChecked(item.checked)
            }
            else -> {}
        }
    }
}
