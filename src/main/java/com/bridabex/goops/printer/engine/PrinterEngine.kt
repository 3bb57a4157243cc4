/*
 * Stores one of two fixed built-in printer records in the local database, keyed by ids 6059 and
 * 9418, but only when the caller passes a response of true. Each method looks the id up through
 * the device DAO and, only when no row exists, builds an OpsPrinterDevice with fixed model, serial
 * and address values, sets its trays, and inserts it. create6059 runs on the IO dispatcher and
 * then, whether the record is new or already stored, passes the device's abstract form to the
 * printer SDK: first print, then connect. create9418 only stores the record.
 */
package com.bridabex.goops.printer.engine

import android.content.Context
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.abstract
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.printer.settings.manager.PathfinderSettingsManager
import com.bridabex.goops.utilities.Utilities
import app.printer2.PrinterConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PrinterEngine {
    /**
     * A null or false response skips all work, and so does every value except true.
     */
    suspend fun create6059(context: Context, response: Boolean?) {
        if(response == true) {

            //Setup default printer

            withContext(Dispatchers.IO) {
                // "6059".toIntOrNull() parses to the Int 6059, so the lookup and the new record's
                // id use the same key; var lets the built device replace null so the SDK calls
                // below always get a device.
                var device = AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().getDeviceById("6059".toIntOrNull())
                if(device == null) {
                    device = OpsPrinterDevice(
                        title = context.getString(StringResources2.avery_dennison_printer),
                        opsAddress = "127.0.0.1:6140",
                        iotAddress = context.getString(StringResources2.avery_dennison_printer),
                        iotStatus = "CONNECTED",
                        iotModel = "TELREVIO_PATHFINDER_6059",
                        iotSerialNumber = "0000-0000-0000-0000-0005",
                        name = null,
                        id = "6059".toIntOrNull(),
                        ArrayList(),
                        null,
                        null,
                        null,
                        false,
                        Utilities.getCurrentTimeMillis(),
                        priority = 0,
                        triggerMode = "SCAN",
                        feedMode = "FEED"
                    )

                    // Trays are set after construction: one enabled tray, id "0", using black-mark
                    // labels.
                    device.trays = listOf(OpsPrinterDevice.Tray(
                        id = "0",
                        enabled = true,
                        labelType = PrinterConfig.LabelType.BLACKMARK,
                        null,
                        null,
                        null,
                        null,
                        false
                    ))

                    // Only a freshly built record is inserted; an existing row is left as it is.
                    AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().insert(device)
                }
                // Runs for new and existing records alike, and before connect; the barcode types
                // come from the settings stored under the abstract device's deviceAddress.
                PrinterSDKFactory().getADPrinterSDK().print(
                    device.abstract(),
                    PathfinderSettingsManager.getSelectedBarcodeTypes(device.abstract().deviceAddress)
                )
                // withContext resumes, and create6059 returns, only after this call returns.
                PrinterSDKFactory().getADPrinterSDK().connect(device.abstract())
            }
        }

    }

    /**
     * Not suspending and with no dispatcher switch, so the DAO lookup and insert run on whichever
     * thread calls it.
     */
    fun create9418(context: Context, response: Boolean?) {
        if(response == true) {

            val device = AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().getDeviceById("9418".toIntOrNull())
            if(device == null) {
                // This inner val shadows the outer null one and is used only for the insert below.
                val device = OpsPrinterDevice(
                    title = context.getString(StringResources2.avery_dennison_printer),
                    opsAddress = "9418",
                    iotAddress = context.getString(StringResources2.avery_dennison_printer),
                    iotStatus = "CONNECTED",
                    iotModel = "AVERYDENNISONWIFI",
                    iotSerialNumber = "0000-0000-0000-0000-0001",
                    name = null,
                    id = "9418".toIntOrNull(),
                    ArrayList(),
                    null,
                    null,
                    null,
                    false,
                    Utilities.getCurrentTimeMillis(),
                    priority = 0
                )

                // Two enabled die-cut trays, ids "0" and "1", in place of the single black-mark
                // tray of the 6059 record.
                device.trays = listOf(OpsPrinterDevice.Tray(
                    id = "0",
                    enabled = true,
                    labelType = PrinterConfig.LabelType.DIECUT,
                    null,
                    null,
                    null,
                    null,
                    false
                ),OpsPrinterDevice.Tray(
                    id = "1",
                    enabled = true,
                    labelType = PrinterConfig.LabelType.DIECUT,
                    null,
                    null,
                    null,
                    null,
                    false
                ))

                // No print or connect follows, so the 9418 record is only stored.
                AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().insert(device)
            }
        }
    }
}
