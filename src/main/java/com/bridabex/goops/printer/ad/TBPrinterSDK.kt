/*
 * Forwards each printer operation of TBPrinterSDKInterface to a TBPrinterHelper fetched from the
 * application context at call time, so a call does nothing when no helper is returned. Only the
 * box-based getAllPrinterStatuses adds logic of its own. It either queries the helper straight
 * away, or first lists the printers of the device's type and requires one of them to be recorded
 * as CONNECTED in the database. Instances come only from the synchronized getInstance.
 */
package com.bridabex.goops.printer.ad

import android.content.Context
import android.graphics.Bitmap
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.OnServiceConnectionListener
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printer.PrinterListInterface
import com.bridabex.goops.printer.TBPrinterSDKInterface
import com.bridabex.goops.subventory.SubWayApplication
import config.PrinterConfig

class TBPrinterSDK private constructor() : TBPrinterSDKInterface {

    /**
     * The helper is not cached, so each forwarding method asks for it again. A null result skips
     * the operation silently, with no callback or error.
     */
    private fun getTransactPrinterHelper(): TBPrinterHelper? {
        return TBPrinterHelper.getTransactPrinterHelper(SubWayApplication.getAppContext())
    }

    override fun clickCancelAll() {
        getTransactPrinterHelper()?.clickCancelAll()
    }

    override fun connectToPrinter(context: Context?) {
        getTransactPrinterHelper()?.connectToPrinter(context)
    }

    override fun disconnectFromService() {
        getTransactPrinterHelper()?.doDisconnectService()
    }

    override fun doConnectService(onServiceConnectionListener: OnServiceConnectionListener) {
        getTransactPrinterHelper()?.doConnectService(onServiceConnectionListener)
    }

    override fun getAllPrinterStatuses(
        box: PrintableBox?,
        printerStatusInterface: TBPrinterSDKInterface.PrinterStatusInterface,
        context: Context?
    ) {
        // A null context ends the call without invoking printerStatusInterface, so the caller
        // hears nothing back.
        if (context == null) return
        val opsPrinterDeviceDao = AppDatabase.getAppDatabase(context).opsPrinterDeviceDao()

        // Any one of these conditions bypasses the database connection check. When box is null,
        // the IP test is false rather than true.
        if (PrinterConfig.instance.usesDirectPrinterStatus() ||
            DeviceIdHelper.isBohaTerminal() || DeviceIdHelper.isBohaUsbTerminal() ||
            box?.printerDevice?.connectedWithIpAddress == true
        ) {
            getTransactPrinterHelper()?.getAllPrinterStatuses(box, printerStatusInterface)
            return
        }
        val printDevice = box?.printerDevice

        // A null box, device or printerTypeId, or a type id with no stored PrinterType, falls
        // through to an elvis branch that reports onPrinterNotConnected.
        printDevice?.printerTypeId?.let { id ->
            val type = AppDatabase.getAppDatabase(context).printerTypeDao().getPrinterType(id)
            type?.let {
                // The list arrives through the helper's callback. If no helper is available, this
                // listener never fires and no status is reported.
                listAllPrinter(it, object : PrinterListInterface {
                    override fun onListPrintersResults(printerLists: MutableList<OpsPrinterDevice>) {
                        if (printerLists.isEmpty()) {
                            printerStatusInterface.onPrinterNotConnected()
                            return
                        }

                        // Only the existence of a listed printer with a CONNECTED record for its
                        // PRID matters; the helper still receives the original box. For example,
                        // with A and B listed and only B recorded as CONNECTED, printer is B and
                        // the full status query runs.
                        val printer: OpsPrinterDevice? = printerLists.firstOrNull { opsPrinterDeviceDao.getByPrid(it.PRID, "CONNECTED") != null }
                        if (printer != null) {
                            getTransactPrinterHelper()?.getAllPrinterStatuses(box, printerStatusInterface)
                        } else {
                            printerStatusInterface.onPrinterNotConnected()
                        }
                    }
                })
            } ?: kotlin.run {
                printerStatusInterface.onPrinterNotConnected()
            }
        } ?: kotlin.run {
            printerStatusInterface.onPrinterNotConnected()
        }
    }

    override fun listAllPrinter(printerType: PrinterType, printerListInterface: PrinterListInterface) {
        getTransactPrinterHelper()?.listAllPrinters(printerType, printerListInterface)
    }

    override fun printCurrentLabel(i: Int, bitmap: Bitmap, i1: Int, dateTime: String) {
        getTransactPrinterHelper()?.printCurrentLabel(i, bitmap, i1, dateTime)
    }

    override fun reconnectToService(listener: OnServiceConnectionListener?, type: PrinterType?, s: String?) {
        getTransactPrinterHelper()?.reConnectService(listener, type, s)
    }

    override fun setPrinterStatus(type: PrinterType?, opsPrinterDevice: OpsPrinterDevice, onAllowed: () -> Unit) {
        getTransactPrinterHelper()?.setTrayStatuses(type, opsPrinterDevice, onAllowed)
    }

    override fun stopStatusUpdate() {
        getTransactPrinterHelper()?.stopStatusUpdate()
    }

    override fun subscribeToPrinterStatusUpdate(i: Int, printerListInterface: TBPrinterSDKInterface.StatusInterface) {
        getTransactPrinterHelper()?.subscribeToPrinterStatusUpdate(i, printerListInterface)
    }

    /**
     * Unlike the box-based overload, this id-based form skips every connection check and goes
     * straight to the helper.
     */
    override fun getAllPrinterStatuses(i: Int, printerListInterface: TBPrinterSDKInterface.StatusInterface) {
        getTransactPrinterHelper()?.getAllPrinterStatuses(i, printerListInterface)
    }

    companion object {
        var INSTANCE: TBPrinterSDK? = null

        /**
         * Synchronized so that concurrent first calls create only one instance. The private
         * constructor leaves this as the only way to obtain one.
         */
        @Synchronized
        fun getInstance(): TBPrinterSDK {
            if (INSTANCE == null) {
                INSTANCE = TBPrinterSDK()
            }
            return INSTANCE!!
        }

    }

}
