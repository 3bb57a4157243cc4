/*
 * Print server contract; restart stores the new settings first, then calls start only if stop
 * returned true.
 */
package app.printserver

import printserver.PrintServerStatus
import printserver.SettingsConnectedPrinterUiKt

interface PrintServer {
    val status: PrintServerStatus
    var settings: SettingsConnectedPrinterUiKt


    fun start(): Boolean
    fun stop(): Boolean

    fun restart(settings: SettingsConnectedPrinterUiKt): Boolean {
        this.settings = settings

        return stop() && start()
    }
}
