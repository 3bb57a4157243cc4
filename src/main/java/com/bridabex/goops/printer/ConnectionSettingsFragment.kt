/*
 * Inflates a list of stored printers, a list of printer types and a hidden error text.
 * onViewCreated fills the types from the fragment's view model and the stored printers from
 * OpsPrinterDevice.getAll(). Tapping a stored printer passes it to the parent's editDevice.
 * Tapping a type passes it, routed by its model name, to one of the parent's connection callbacks.
 * The parent listener is set only by newInstance. A fragment rebuilt through its empty constructor
 * therefore has no listener, and both kinds of tap do nothing.
 */
package com.bridabex.goops.printer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.printer2.PrinterModelChecks
import app.scale.IntCallback
import app.scale.PrinterTypeAdapter
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.printer.PrinterType
import di.DependencyProvider

/**
 * The first page of the printer dialog: the stored printers, each opening its edit page, and the
 * printer types that can be connected. A chosen type goes to the parent by its model.
 */
class ConnectionSettingsFragment : Fragment(), IntCallback, PairedDevicesAdapter.ConnectionInterface {

    companion object {
        /**
         * The listener is kept in a field rather than in the arguments, so it does not survive the
         * fragment being recreated.
         */
        fun newInstance(parentFragmentListener: PrinterParentFragmentListener): ConnectionSettingsFragment {
            val fragment = ConnectionSettingsFragment()
            fragment.parentFragmentListener = parentFragmentListener
            return fragment
        }
    }

    var parentFragmentListener: PrinterParentFragmentListener? = null
    private lateinit var connectionSettingsViewModel: ConnectionSettingsViewModel
    private var printerTypes: List<PrinterType> = emptyList()
    private var pairedDevicesAdapter: PairedDevicesAdapter? = null
    private var pairedDevicesRecycler: RecyclerView? = null
    private var printerTypesRecycler: RecyclerView? = null
    private var printServiceErrorText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The viewModels delegate scopes the view model to this fragment and builds it from the
        // application through the factory. The delegate is lazy and is first read on the
        // assignment below.
        val model: ConnectionSettingsViewModel by viewModels {
            ConnectionSettingsViewModelFactory(DependencyProvider.getApplication(this))
        }
        connectionSettingsViewModel = model
        val root = inflater.inflate(R.layout.fragment_connection_settings, container, false)
        pairedDevicesRecycler = root.findViewById(R.id.pairedDevicesRecycler)
        printerTypesRecycler = root.findViewById(R.id.printerTypesRecycler)
        printServiceErrorText = root.findViewById(R.id.printServiceErrorText)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The types are read again each time the view is created. onValue looks them up by list
        // position, so this list and the adapter's names must stay in the same order.
        printerTypes = connectionSettingsViewModel.getPrinterTypesThatCanBeConnected()
        printerTypesRecycler?.layoutManager = LinearLayoutManager(context)
        // A type without a name is shown as an empty row instead of being dropped, which keeps row
        // positions equal to printerTypes indexes.
        printerTypesRecycler?.adapter = PrinterTypeAdapter(printerTypes.map { it.printerName ?: "" }).also { it.setListener(this) }
        // The adapter starts with no devices; displayConnectedPrinters fills it just below.
        pairedDevicesAdapter = PairedDevicesAdapter(requireContext(), null, this)
        pairedDevicesRecycler?.layoutManager = LinearLayoutManager(context)
        pairedDevicesRecycler?.adapter = pairedDevicesAdapter
        displayConnectedPrinters()
    }

    /** Shows the stored printers again, read afresh, and the printer types, without the error. */
    fun displayConnectedPrinters() {
        printServiceErrorText?.visibility = View.GONE
        reloadPairedDevices()
        printerTypesRecycler?.visibility = View.VISIBLE
    }

    /** Reads the stored printers again into the list. */
    fun reloadPairedDevices() {
        pairedDevicesAdapter?.updateDeviceList(OpsPrinterDevice.getAll())
        // The whole list is redrawn, because the device list may have grown, shrunk or changed.
        pairedDevicesAdapter?.notifyDataSetChanged()
    }

    /** Tells that the print service could not be reached. */
    fun setPrintServiceConnectionError() {
        printServiceErrorText?.visibility = View.VISIBLE
    }

    override fun onOptionClicked(printer: OpsPrinterDevice, view: View) {
        parentFragmentListener?.editDevice(printer)
    }

    /**
     * value is the tapped row's position; a position outside printerTypes is ignored. The checks
     * run in order and the first match wins. For example, a model starting with "BOHA" goes to
     * onTBPrinterSelected. A model accepted by both a BLE check and the Zebra check goes to BLE. A
     * type whose model is missing reaches the checks as null, and if none accepts it, it ends in
     * the Wi-Fi branch.
     */
    override fun onValue(value: Int) {
        val printerType = printerTypes.getOrNull(value) ?: return
        val model = connectionSettingsViewModel.getPrinterModel(printerType)?.name
        // Without a parent listener the tap ends here, after the model lookup, and no connection
        // page opens.
        val listener = parentFragmentListener ?: return
        when {
            PrinterModelChecks.isEmulator(model) -> listener.onFilePrinterSelected(printerType)
            model?.startsWith("BOHA") == true -> listener.onTBPrinterSelected(printerType)
            PrinterModelChecks.isAdtp(model) -> listener.onWifiADTPPrinterSelected(printerType)
            PrinterModelChecks.isGoLabelBle(model) || PrinterModelChecks.isAveryBleOrPathfinder(model) ->
                listener.onBlePrinterSelected(printerType)
            PrinterModelChecks.isZebraBluetoothInList(model) -> listener.onBlueToothPrinterSelected(printerType)
            else -> listener.onWifiPrinterSelected(printerType)
        }
    }
}
