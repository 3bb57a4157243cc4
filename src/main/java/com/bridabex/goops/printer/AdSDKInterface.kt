/*
 * Declares the operations a printer backend must offer, each keyed by a MAC address: creating and
 * erasing a device, checking connection and status, printing a bitmap in copies to a tray,
 * cancelling and resyncing.
 */
package com.bridabex.goops.printer

import android.content.Context
import android.graphics.Bitmap
import nr.LabelResultCallback

interface AdSDKInterface {
    fun createDevice(context: Context, deviceName:String?, deviceAddress: String): Boolean?

    fun isConnected(macAddress: String): Boolean

    fun getStatus(macAddress: String): Int?

    fun print(context: Context, bitmap: Bitmap, count: Int, macAddress: String, tray: OpsPrinterDevice.Tray, labelResult: LabelResultCallback? = null): Boolean

    fun cancelPrint(macAddress: String)

    fun resync(macAddress: String)

    fun eraseDevice(macAddress: String)

    fun createWifiDevice(context: Context)
}
