package com.bridabex.goops.printer

import com.bridabex.goops.manager.AppSettings2 as AppSettings

/**
 * Labeling always uses the other tray; Timers use it only when the app setting enables it.
 */
val PrintableBox.otherTray: Boolean
    get() = printableModule == OpsPrinterDevice.PrintableModule.Labeling ||
            (printableModule == OpsPrinterDevice.PrintableModule.Timers && AppSettings.useOtherTrayForTimers())
