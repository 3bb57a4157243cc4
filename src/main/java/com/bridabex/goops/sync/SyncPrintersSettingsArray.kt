/*
 * Hands printer settings sync models and the Android context to
 * PrinterSettingsSyncReceiver.printerSettingsModelDeMapper, suspending until that call finishes;
 * nothing here catches its exceptions.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.data.PrinterSettingsSyncModel
import com.bridabex.goops.mapper.receiver.PrinterSettingsSyncReceiver

suspend fun syncPrintersSettingsArray(context: Context, items: ArrayList<PrinterSettingsSyncModel>){
    PrinterSettingsSyncReceiver.printerSettingsModelDeMapper(context, items)
}
