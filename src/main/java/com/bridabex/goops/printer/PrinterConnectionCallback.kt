package com.bridabex.goops.printer

import android.content.Context
import app.label7.LabelSettings
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.utilities.ProgressDialogManager

/**
 * Callback for printer connection attempts.
 * 
 * Shows a progress indicator while connecting and saves the device with the result.
 *
 * @property fragment Parent fragment
 * @property mContext Context
 * @property device Printer device
 * @property reconnect Whether this is a reconnection attempt
 */
class PrinterConnectionCallback(
    private val fragment : PrinterDialogParentFragment,
    private val mContext : Context,
    private val device : OpsPrinterDevice,
    private val reconnect : Boolean?
) {
    /**
     * Called when connection attempt starts.
     * Shows a progress indicator.
     */
    fun onConnecting() {
        // Shows the connecting indicator in the fragment's child fragment manager, so it is tied
        // to this fragment rather than the activity.
        ProgressDialogManager.getInstance().showDialog(fragment.childFragmentManager, fragment.getString(
            StringResources2.str_connecting), false)
    }
    
    /**
     * Called when connection attempt completes.
     * Saves the device with the connection result.
     *
     * @param success Whether connection was successful
     * @param needsFirmwareUpdate Whether the printer needs a firmware update
     */
    fun onConnectionAttemptDone(success: Boolean, needsFirmwareUpdate: Boolean) {
        // Only the success flag and the firmware-update flag are filled in. The six fields between
        // them are passed as null, and the trailing false is passed unchanged to insertDevice.
        fragment.insertDevice(
            mContext, device, reconnect, LabelSettings(
                success, null, null, null, null, null, null, needsFirmwareUpdate),
            false)
    }
}
