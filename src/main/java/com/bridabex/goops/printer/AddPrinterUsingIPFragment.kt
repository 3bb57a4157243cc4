/*
 * Adds a network printer from a typed IP address and reports it to the parent listener as an
 * OpsPrinterDevice. A click on the setup button checks the address, shows a progress dialog and
 * takes one connection path. The BOHA flavor connects through the TB SDK, ADTP and Avery Bixolon
 * models query the AD SDK, and any other model queries the ZB SDK. The callbacks close the dialog
 * and either pass a device to the listener or show a toast. newInstance sets the listener, model
 * and printer type that these steps read.
 */
package com.bridabex.goops.printer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import app.printer2.PrinterConfig
import app.printer2.PrinterModelChecks
import app.label7.PrinterConfig as PrinterInfo
import service.callbacks.ConnectionCallback
import service.callbacks.PrinterListListener
import service.callbacks.PrinterListeners

class AddPrinterUsingIPFragment : Fragment(), View.OnClickListener {
    /**
     * Defaults to BOHA_STATION until newInstance overwrites it. Outside the BOHA flavor, its name
     * picks the ADTP, Avery Bixolon or ZB path in addPrinterByIP.
     */
    var type: PrinterConfig.PrinterModel2? = PrinterConfig.PrinterModel2.BOHA_STATION
    var printerHelper: PrinterListeners? = null
    /**
     * Filled asynchronously by the listPrinters callback in onViewCreated. It stays null outside
     * the BOHA flavor or when printerType is null.
     */
    var printersList: List<OpsPrinterDevice>? = null
    var ipEditText: EditText? = null
    var parentFragmentListener: PrinterParentFragmentListener? = null
    var printerType: PrinterType? = null

    private fun addPrinterByIP() {
        // An empty or invalid address returns here before any dialog is shown, so the click has no
        // visible effect.
        val ipAddress = getDeviceByIP() ?: return

        showProgressDialog()

        // The flavor check runs first and ends with a return, so in the BOHA flavor the model type
        // is never consulted.
        if (AppFlavor.isBohaOps()) {
            PrinterSDKFactory().getTBPrinterSDK().reconnectAndConnect(
                context,
                AppSettings.transactPrintingContrast,
                object : ConnectionCallback {
                    override fun onServiceConnect(serialNumber: String?, esnNumber: String?) {
                    }

                    override fun onServiceFailure() {
                    }

                    // Builds a device that is connected and selected from the returned printer
                    // info. It copies the name, address, copies and page count, and attaches the
                    // printer type id.
                    override fun onServiceConnectWithIP(abstractPrinter: PrinterInfo) {
                        hideProgressDialog()

                        val opsPrinterDevice = OpsPrinterDevice(
                            abstractPrinter.name,
                            abstractPrinter.deviceAddress,
                            abstractPrinter.name,
                            "CONNECTED",
                            "BOHA_STATION",
                            printerType?.id,
                            null,
                            abstractPrinter.copies,
                            pageCount = abstractPrinter.pageCount,
                            isSelected = true,
                            selectedTray = null,
                            isPrintOnSpecificPageNeeded = false
                        )

                        // Convert the printer's trays to Tray and add them to the trays list
                        for (printTask in abstractPrinter.trays) {
                            opsPrinterDevice.trays.add(OpsPrinterDevice.Tray(printTask))
                        }

                        // Hands the finished device, trays included, to the parent.
                        parentFragmentListener?.onIpDeviceConnected(opsPrinterDevice)
                    }

                    override fun onServiceFailedToConnectWithIP() {
                        super.onServiceFailedToConnectWithIP()
                        hideProgressDialog()
                        Toast.makeText(
                            activity,
                            getString(StringResources2.none_boha_printers_found),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                printerType?.printerSides,
                ipAddress
            )
            return
        }


        if (PrinterModelChecks.isAdtp(type?.name)) {
            context?.let { context ->
                val printer = PrinterInfo("", ipAddress, "", "ADTP", null, null, ArrayList(), 9100)
                // Only a non-null response with autoCut true produces a device; a null response or
                // any other autoCut value shows the no-printers toast.
                PrinterSDKFactory().getADPrinterSDK().getCapability(
                    context,
                    printer
                ) { response ->
                    if (response != null && response.autoCut == true) {
                        hideProgressDialog()
                        // The device is built from the typed address, port 9100 and the model
                        // name, not from the response, so the port must match the one in the query
                        // above.
                        val opsPrinterDevice = OpsPrinterDevice(ipAddress, 9100, type?.name)
                        opsPrinterDevice.printerTypeId = printerType?.id
                        parentFragmentListener?.onIpDeviceConnected(opsPrinterDevice)
                    } else {
                        hideProgressDialog()
                        Toast.makeText(
                            activity,
                            getString(StringResources2.no_ip_printers_found),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            return
        }

        // Uses the same AD SDK query as the ADTP branch, with different PrinterInfo arguments and
        // model string.
        if (PrinterModelChecks.isAveryBixolon(type?.name)) {
            val printer = PrinterInfo("", ipAddress, null, "AVERYDENNISONBIXOLON", null, null, ArrayList(), 9100)
            context?.let { context ->
                PrinterSDKFactory().getADPrinterSDK().getCapability(
                    context,
                    printer
                ) { printerResponse ->
                    ProgressDialogManager.getInstance().dismiss()
                    // The dialog is dismissed before the autoCut check, so both outcomes close it.
                    if (printerResponse.autoCut == true) {
                        val opsPrinterDevice = OpsPrinterDevice(ipAddress, 9100, type?.name)
                        opsPrinterDevice.printerTypeId = printerType?.id
                        parentFragmentListener?.onIpDeviceConnected(opsPrinterDevice)
                    } else {
                        Toast.makeText(
                            activity,
                            getString(StringResources2.no_ip_printers_found),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            return
        }

        // Fallback for every other model: a ZB SDK query on port 6101, and the same port is stored
        // on the resulting device.
        val printer = PrinterInfo("", ipAddress, "", "WIFI", null, null, ArrayList(), 6101)
        PrinterSDKFactory().getZBPrinterSDK().getCapability(
            printer
        ) { response ->
            if (response != null && response.autoCut == true) {
                hideProgressDialog()
                val opsPrinterDevice = OpsPrinterDevice(ipAddress, 6101, type?.name)
                // The response's footer becomes the device type, and response.count goes to the
                // listener together with the device.
                opsPrinterDevice.type = response.footer
                opsPrinterDevice.printerTypeId = printerType?.id
                parentFragmentListener?.onIpDeviceConnected(opsPrinterDevice, response.count)
            } else {
                hideProgressDialog()
                Toast.makeText(
                    activity,
                    getString(StringResources2.no_ip_printers_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun getDeviceByIP(): String? {
        // Trims the text; a missing view or text gives an empty string, and any input that
        // isValidIpAddress rejects yields null.
        val input = ipEditText?.text?.toString()?.trim() ?: ""
        return input.takeIf { Utilities.isValidIpAddress(it) }
    }

    private fun showProgressDialog() {
        // The dialog goes through the shared ProgressDialogManager instance, which
        // hideProgressDialog and the Avery branch later dismiss.
        ProgressDialogManager.getInstance().showDialog(
            childFragmentManager,
            getString(StringResources2.str_connecting),
            false
        )
    }

    fun hideProgressDialog() {
        ProgressDialogManager.getInstance().dismiss()
    }

    override fun onClick(view: View?) {
        // Only the setup button's id starts a connection attempt; other views are ignored.
        when (view?.id) {
            ResourceIds.setUpPrinter -> {
                addPrinterByIP()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentView = inflater.inflate(LayoutIds.fragment_add_printer_using_ip, container, false)

        // Kept in a field so getDeviceByIP can read the typed address when the button is clicked.
        ipEditText = fragmentView.findViewById(ResourceIds.ip_text_edit)

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnAddPrinterByIP = view.findViewById<Button>(ResourceIds.setUpPrinter)

        // Only the BOHA flavor gets a TB SDK helper. Elsewhere the helper is null, and the printer
        // listing below is skipped.
        printerHelper =
            if (AppFlavor.isBohaOps()) {
                PrinterSDKFactory().getTBPrinterSDK()
            } else null

        // Initialize printersList if printerType and printerHelper are not null
        printerType?.let { printerType ->
            printerHelper?.listPrinters(context, AppSettings.transactPrintingContrast,
                printerType.printerSides, object : PrinterListListener{
                    // Each time results arrive, printersList is replaced with a new list, built by
                    // mapping each printer and its trays into an OpsPrinterDevice.
                    override fun onListPrintersResults(printerLists: List<PrinterInfo>) {
                        // Convert PrinterInfo list to OpsPrinterDevice list
                        val devices = mutableListOf<OpsPrinterDevice>()
                        printerLists.forEach { printer ->
                            val trays = ArrayList<OpsPrinterDevice.Tray>()
                            for (task in printer.trays) {
                                trays.add(OpsPrinterDevice.Tray(task))
                            }
                            val printerDevice = OpsPrinterDevice(printer, trays)

                            devices.add(printerDevice)
                        }

                        printersList = devices
                    }
                })
        }

        // The fragment itself handles the click, through onClick.
        btnAddPrinterByIP?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The page title comes from a string resource in the BOHA flavor and from the printer
        // type's name otherwise. It is left unchanged when that name is null.
        if (AppFlavor.isBohaOps()) {
            context?.getString(StringResources2.printer_connections)?.let { parentFragmentListener?.changePageName(it) }
        } else {
            printerType?.printerName?.let { parentFragmentListener?.changePageName(it) }
        }

        // Of the three toolbar buttons, only the right one is shown on this screen.
        parentFragmentListener?.changeLeftButtonVisibility(false)
        parentFragmentListener?.changeRefreshButtonVisibility(false)
        parentFragmentListener?.changeRightButtonVisibility(true)
    }

    companion object {

        /**
         * Sets the listener, model type and printer type directly on the new fragment;
         * addPrinterByIP, onViewCreated and onResume read these fields.
         */
        fun newInstance(
            parentFragmentListener: PrinterParentFragmentListener,
            mType: PrinterConfig.PrinterModel2,
            printerType: PrinterType?
        ): AddPrinterUsingIPFragment {
            val frag = AddPrinterUsingIPFragment()

            frag.parentFragmentListener = parentFragmentListener
            frag.type = mType
            frag.printerType = printerType
            return frag
        }
    }
}
