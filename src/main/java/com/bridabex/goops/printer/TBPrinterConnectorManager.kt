/*
 * Tries to connect to a chosen printer device and acts on the boolean result passed back to a
 * callback. On success it marks the device as connected and notifies the listener. It then swaps
 * out any stored row with the same PRID, points three preference keys at that PRID and saves the
 * device. On failure it shows a short toast.
 */
package com.bridabex.goops.printer

import android.content.Context
import android.widget.Toast

import com.bridabex.accuops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.m.i_2
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.n0 as AppPreferences
import com.bridabex.goops.utilities.v0.a
import com.bridabex.goops.utilities.v0.b.t
import com.bridabex.goops.utilities.s0

import kotlinx.coroutines.CoroutineScope

class TBPrinterConnectorManager(val context: Context?,
                                val coroutineScope: CoroutineScope,
                                internal val printerConnectionListener: i_2?
) {
    fun connectToDevice(device: OpsPrinterDevice?) {
        // A null context or device returns silently, so no callback runs and the listener is never
        // notified.
        if (context == null || device == null) return

        // The result arrives later through the lambda, so the device status and database only
        // change after the attempt reports back.
        s0.b.S0(coroutineScope, device.deviceAddress, 9100, 2000) { isSuccess ->
            if (isSuccess) {
                a.b.a()?.d(t())
                printerConnectionListener?.D0()
                device.connectionStatus = "CONNECTED"

                val database = AppDatabase.getAppDatabase(context)
                val dao = database.opsPrinterDeviceDao()


                // Remove the old one
                device?.PRID?.let {
                    // Looks up any stored row with the same PRID; if none is found, nothing is
                    // deleted.
                    val newDevice = dao.getByPrid(it)
                    if (newDevice != null) {
                        dao.delete(newDevice)
                    }

                    dao.disconnectConnectedDevices()

                    // All three keys receive the same PRID string.
                    AppPreferences.E.a(context).O("SETTINGS_PREPPING_TIMERS_PRINT_ON", device?.PRID.toString())
                    AppPreferences.E.a(context).O("SETTINGS_CUSTOM_LABELS_PRINT_ON", device?.PRID.toString())
                    AppPreferences.E.a(context).O("SETTINGS_LABELING_PRINTER_1", device?.PRID.toString())
                }

                // Saves the device with its status already set to CONNECTED.
                dao.insert(device)

            } else {
                AppPreferences(SubWayApplication.j()).K()
                Toast.makeText(
                    context,
                    context.getString(R.string.unable_to_connect_selected_printer),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}
