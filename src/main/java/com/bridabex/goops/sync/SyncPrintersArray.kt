/*
 * Passes the printer sync models and the Android context unchanged to
 * PrinterSyncMapper.syncPrinterDevices, suspending until it returns.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.data.PrinterSyncModel
import com.bridabex.goops.mapper.receiver.PrinterSyncMapper

suspend fun syncPrintersArray(context: Context, items: ArrayList<PrinterSyncModel>){
    PrinterSyncMapper.syncPrinterDevices(context, items)
}
