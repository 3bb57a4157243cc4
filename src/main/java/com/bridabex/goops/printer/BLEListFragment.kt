/*
 * Shows a list of printers the user can connect to. When the view is created, it picks a discovery
 * path from the printer model: an SDK service connection in one app flavor, SDK discovery for some
 * models, or going straight to IP entry. It also builds a device adapter whose name filter depends
 * on that model. Results reach the adapter through setRecyclerView, either directly or via
 * printersDiscoveredList, which onSuccess and refreshBluetoothDevices fill. onCreateView must run
 * before onViewCreated, onResume and onStop, because it creates the view model they read.
 */
package com.bridabex.goops.printer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.ArrayResources
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.adapters.InstructionListAdapter
import com.bridabex.goops.adapters.PrinterDeviceAdapter2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import di.DependencyProvider
import math.ViewHelper
import app.label7.LabelSettings
import app.label7.PrinterConfig
import printermodel.TrayData as PrinterTray
import app.printer2.PrinterConfig.PrinterModel2 as PrinterModel
import app.printer2.PrinterModelChecks
import service.callbacks.ConnectionCallback
import service.callbacks.PrinterListListener
import service.callbacks.PrinterListeners

class BLEListFragment : Fragment(), PrinterDeviceAdapter2.DeviceClickListener {

    /**
     * Assigned in initViewModel from onCreateView; onViewCreated, onResume and onStop read it, so
     * touching it before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var connectionSettingsViewModel: ConnectionSettingsViewModel
    var parentFragmentListener: PrinterParentFragmentListener? = null
    /**
     * Is GOLABELBLE only for a fragment built directly; newInstance overwrites it, possibly with
     * null, and a null type falls to the else branch when the name filter is chosen.
     */
    var type: PrinterModel? = PrinterModel.GOLABELBLE
    var printerType: PrinterType? = null
    private var deviceListAdapter: PrinterDeviceAdapter2? = null
    private var instructionListAdapter: InstructionListAdapter? = null
    /**
     * Filled in onViewCreated and handed to the device adapter; it stays empty unless the build is
     * in debug mode and the setting is non-empty.
     */
    private var allowedPrinters = arrayOf<String>()
    /**
     * Shared buffer: onSuccess appends to it, refreshBluetoothDevices clears and refills it, and
     * onCompleteScan pushes it into the adapter.
     */
    private val printersDiscoveredList = ArrayList<OpsPrinterDevice>()

    /**
     * Set in onViewCreated and non-null only in one app flavor; listAllPrinters does nothing while
     * it is null.
     */
    private var printerHelper: PrinterListeners? = null

    private var recyclerDeviceList: RecyclerView? = null
    private var recyclerInstructionList: RecyclerView? = null
    private var scanningLayout: LinearLayout? = null
    private var addPrinterUsingIPLayout: LinearLayout? = null
    private var addPrinterUsingIPButton: Button? = null

    companion object {
        fun newInstance(
            parentFragmentListener: PrinterParentFragmentListener,
            mType: PrinterModel?,
            printerType: PrinterType?,
        ): BLEListFragment {
            val fragment = BLEListFragment()
            fragment.parentFragmentListener = parentFragmentListener
            fragment.type = mType
            fragment.printerType = printerType
            return fragment
        }
    }

    private fun addPrinterUsingIpTapped() {
        parentFragmentListener?.onConnectIpTapped(printerType)
    }

    private fun initViewModel() {
        // The viewModels delegate is lazy, so reading it on the next line creates the model,
        // scoped to this fragment, through a factory given the application from
        // DependencyProvider.
        val model: ConnectionSettingsViewModel by viewModels {
            ConnectionSettingsViewModelFactory(DependencyProvider.getApplication(this))
        }
        connectionSettingsViewModel = model
    }

    /**
     * Adds every device with hasFilters false, then notifies the adapter once for the whole batch
     * instead of once per device.
     */
    private fun setRecyclerView(list: ArrayList<OpsPrinterDevice>) {
        for (item in list) {
            addDevice(item, false)
        }
        updateList()
    }

    fun addDevice(device: OpsPrinterDevice, hasFilters: Boolean) {
        deviceListAdapter?.addOrUpdateDevice(device, hasFilters)
    }

    fun didFindPrintersWith(ipAddresses: HashSet<Any>?) {
        val printerModel = type?.name
        if (PrinterModelChecks.isZebraWifiInList(printerModel)) {
            ipAddresses?.forEach { ip ->
            }
        }
    }

    /**
     * Asks the helper for printers using the contrast setting and the type's printerSides, and
     * turns each returned config into a device with its trays; if the helper is null, nothing is
     * listed and the scanning row stays visible.
     */
    fun listAllPrinters(printerType: PrinterType) {
        printerHelper?.listPrinters(
            context,
            AppSettings.transactPrintingContrast,
            printerType.printerSides,
            object : PrinterListListener {
                override fun onListPrintersResults(printerLists: List<PrinterConfig>) {
                    // Connected devices are looked up by the status string "CONNECTED"; a null
                    // result is treated as an empty list by the filter below.
                    val connected = OpsPrinterDevice.getDevices("CONNECTED")

                    // Leave out printers that are already connected
                    val nonConnectedPrinters = printerLists.filterNot { printer ->
                        (connected?.map { it.PRID } ?: arrayListOf()).contains(printer.copies)
                    }
                    var discovered = ArrayList<OpsPrinterDevice>()
                    nonConnectedPrinters.forEach {
                        val trays = mutableListOf<OpsPrinterDevice.Tray>()
                        // Only trays of type PrinterTray are kept; filterIsInstance skips any
                        // other element.
                        it.trays.filterIsInstance<PrinterTray>().forEach { tray: PrinterTray ->
                            var trayB = OpsPrinterDevice.Tray(
                                tray
                            )
                            trays.add(trayB)

                        }
                        var device = OpsPrinterDevice(
                            it,trays
                        )
                        discovered.add(device)
                    }

                    // The list is filled before the scanning row is hidden, so the row disappears
                    // only once results are shown.
                    setRecyclerView(discovered)
                    scanFinished()

                }
            }
        )
    }

    fun onCompleteScan() {
        // Runs on the UI thread because it touches the adapter, and it is a no-op if the fragment
        // has no activity. Only the models matched by the check push the buffer into the list.
        activity?.runOnUiThread {
            if (PrinterModelChecks.isZebra(type?.name)) {
                setRecyclerView(printersDiscoveredList)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view model is created here, before any later lifecycle callback reads it; the
        // looked-up views are kept in nullable fields, and every later use goes through ?.
        val view = inflater.inflate(LayoutIds.fragment_ble_list, container, false)
        initViewModel()
        recyclerDeviceList = view.findViewById(ResourceIds.deviceListRecycler)
        recyclerInstructionList = view.findViewById(ResourceIds.instructionListRecycler)
        scanningLayout = view.findViewById(ResourceIds.scanningLayout)
        addPrinterUsingIPLayout = view.findViewById(ResourceIds.add_printer_by_ip_layout)
        addPrinterUsingIPButton = view.findViewById(ResourceIds.add_printer_by_ip_text)
        return view
    }

    /**
     * Passes the tapped device to the parent and changes no local state.
     */
    override fun onDeviceClicked(device: OpsPrinterDevice) {
        parentFragmentListener?.onBluetoothDeviceClicked(device)
    }

    override fun onResume() {
        super.onResume()
        // The page title comes from a string resource in one flavor and from the printer name
        // otherwise; a null printerType or name leaves the title as it was.
        if (AppFlavor.isBohaOps()) {
            context?.getString(StringResources2.printer_connections)?.let { parentFragmentListener?.changePageName(it) }
        } else {
            printerType?.let { pt -> pt.printerName?.let { parentFragmentListener?.changePageName(it) } }
        }
        // Each resume resets the parent's controls: right button set to cancel and shown, left
        // button hidden, bottom layout and refresh button shown.
        parentFragmentListener?.changeRightButtonAction(PrinterDialogParentFragment.RightButtonAction.CANCEL)
        parentFragmentListener?.changeRightButtonVisibility(true)
        parentFragmentListener?.changeLeftButtonVisibility(false)
        parentFragmentListener?.changeBottomLayoutVisibility(true)
        parentFragmentListener?.changeRefreshButtonVisibility(true)
        val printerModel = connectionSettingsViewModel.getPrinterModel(printerType)?.name
        // Scanning starts only for Bluetooth or label models; onStop makes the matching
        // stopScanning call.
        if (PrinterModelChecks.isBluetoothOrGoLabel(printerModel)) {
            parentFragmentListener?.startScanning()
        }
    }

    override fun onStop() {
        super.onStop()
        val printerModel = connectionSettingsViewModel.getPrinterModel(printerType)?.name
        // Same model check as onResume, so scanning is stopped only when it was started.
        if (PrinterModelChecks.isBluetoothOrGoLabel(printerModel)) {
            parentFragmentListener?.stopScanning()
        }
    }

    /**
     * Adds a reported printer to the buffer unless it is already connected. It returns early when
     * the database query gives null, and it does nothing for a null printer.
     */
    fun onSuccess(abstractPrinter: PrinterConfig?) {
        val connected = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).opsPrinterDeviceDao().getDevices(
            "CONNECTED") ?: return
        if (abstractPrinter != null) {
            // Compares each connected PRID as a string against the printer's deviceAddress.
            if (!connected.map { it.PRID.toString() }.contains(abstractPrinter.deviceAddress)) {
                val model = type?.name
                printersDiscoveredList.add(
                    OpsPrinterDevice(
                        abstractPrinter.deviceAddress,
                        abstractPrinter.pageCount ?: 6101,
                        if (PrinterModelChecks.isZebra(type?.name)) OpsPrinterDevice.getNameFromType(
                            context,
                            abstractPrinter.printerName
                        ) else model
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The SDK helper exists in one flavor only. The scanning row is shown before connecting
        // and is hidden by scanFinished, either on service failure or after listing.
        printerHelper = if (AppFlavor.isBohaOps()) PrinterSDKFactory().getTBPrinterSDK() else null
        printerHelper?.let { pH ->
            scanStarted()
            pH.initAndConnect(
                context,
                object : ConnectionCallback {
                    override fun onServiceConnect(serialNumber: String?, esnNumber: String?) {
                        // Listing happens only when printerType is known; without it, the scanning
                        // row stays visible.
                        printerType?.let { listAllPrinters(it) }
                    }

                    override fun onServiceFailure() {
                        scanFinished()
                    }
                },
                AppSettings.transactPrintingContrast
            )
        }

        // At most one branch runs: two model groups start SDK discovery, and a third skips
        // discovery and asks the parent for IP entry at once.
        if (PrinterModelChecks.isZebra(type?.name)) {
            PrinterSDKFactory().getZBPrinterSDK().startDiscovery(context)
        } else if (PrinterModelChecks.isTelreVio(type?.name)) {
            PrinterSDKFactory().getADPrinterSDK().startDiscovery(context)
        } else if (PrinterModelChecks.isAveryWifiLike(type?.name)) {
            addPrinterUsingIpTapped()
        }

        // This check is independent of the chain above, so a model can also run Bluetooth
        // discovery here.
        if (PrinterModelChecks.isZebraBluetoothInList(type?.name)) {
            refreshBluetoothDevices()
        }

        // The allowed printer list only applies to debug builds
        val allowedPrintersSetting = AppSettings.allowedPrinters
        // For example, the setting "A,B" in a debug build gives ["A","B"], while any non-debug
        // build gives an empty array; split does not trim, so "A, B" gives " B".
        allowedPrinters = if (allowedPrintersSetting.isNullOrEmpty() || !SubWayApplication.isDebugMode) arrayOf() else allowedPrintersSetting
            .split(",")
            .toTypedArray()

        // IP-capable models (the print station, ADTP and the network Zebras) show the IP row and the
        // scanning row together. A null model leaves the row as the layout defines it.
        val printerModel = connectionSettingsViewModel.getPrinterModel(printerType)?.name
        printerModel?.let {
            // Models that get the IP row also get the scanning row, and a tap on the IP button
            // goes to the same parent call as the automatic IP path.
            if (PrinterModelChecks.isAdtpOrZebraInList(it) || PrinterModelChecks.isBohaStation(it)) {
                addPrinterUsingIPLayout?.visibility = View.VISIBLE
                addPrinterUsingIPButton?.let { button ->
                    ViewHelper.setOnClick(button) {
                        addPrinterUsingIpTapped()
                    }
                }
                scanStarted()
            } else {
                addPrinterUsingIPLayout?.visibility = View.GONE
            }
        }

        // Picks the array of name filters passed to the adapter; ZEBRA_BLUETOOTH concatenates four
        // arrays, and any other type, including null, uses the else array.
        val caseType = when (type) {
            PrinterModel.GOLABELBLE -> resources.getStringArray(ArrayResources.printer_names_filter_go)
            PrinterModel.AVERYDENNISONBLE -> resources.getStringArray(ArrayResources.printer_names_filter_ad)
            PrinterModel.ZEBRA_ZD621R -> resources.getStringArray(ArrayResources.printer_names_filter_zd_621)
            PrinterModel.ZEBRA_ZQ521 -> resources.getStringArray(ArrayResources.printer_names_filter_zq_521)
            PrinterModel.ZEBRA_ZT231 -> resources.getStringArray(ArrayResources.printer_names_filter_zt_231)
            PrinterModel.ZEBRA_ZD411 -> resources.getStringArray(ArrayResources.printer_names_filter_zb_411)
            PrinterModel.ZEBRA_BLUETOOTH -> resources.getStringArray(ArrayResources.printer_names_filter_zb_411) + resources.getStringArray(
                ArrayResources.printer_names_filter_zt_231
            ) + resources.getStringArray(ArrayResources.printer_names_filter_zq_521) + resources.getStringArray(
                ArrayResources.printer_names_filter_zd_621
            )
            PrinterModel.TELREVIO_PATHFINDER_6140 -> resources.getStringArray(ArrayResources.printer_names_filter_pathfinder_ad)
            else -> resources.getStringArray(ArrayResources.printer_names_filter_ad)
        }

        // Stored devices are read from the database and given to the adapter; the value is null
        // when there is no context.
        val devices = context?.let { AppDatabase.getAppDatabase(it).opsPrinterDeviceDao().getDevices() }
        // The adapter starts with an empty list; devices arrive later through addDevice.
        deviceListAdapter = PrinterDeviceAdapter2(
            ArrayList(),
            this,
            printerType,
            connectionSettingsViewModel,
            caseType,
            allowedPrinters,
            devices,
        )
        instructionListAdapter = InstructionListAdapter(context?.resources?.getStringArray(ArrayResources.static_printer_connection_instruction_array)?.toList() as List<String>)

        recyclerInstructionList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerInstructionList?.adapter = instructionListAdapter

        recyclerDeviceList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerDeviceList?.adapter = deviceListAdapter
        val itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The divider is added only when the drawable resolves; otherwise the list shows no
        // divider.
        context?.let { ContextCompat.getDrawable(it, DrawableResources.divider) }?.let {
            itemDecorator.setDrawable(it)
            recyclerDeviceList?.addItemDecoration(itemDecorator)
        }
    }

    fun refreshBluetoothDevices() {
        // Both the buffer and the adapter are cleared first, so results from an earlier discovery
        // do not remain. Each callback then appends the addresses and pushes the whole buffer, and
        // a null result leaves the list empty.
        printersDiscoveredList.clear()
        deviceListAdapter?.clearDevices()
        PrinterSDKFactory().getZBPrinterSDK().discoverPrinters(context) { printerDiscoveryResult: LabelSettings? ->
            printerDiscoveryResult?.let { result ->
                result.discoveredPrinters?.forEach { printer ->
                    printersDiscoveredList.add(OpsPrinterDevice(printer.address))
                }
                setRecyclerView(printersDiscoveredList)
            }
        }
    }

    fun resetList() {
        // Only the adapter is cleared; printersDiscoveredList is kept, so a later onCompleteScan
        // adds its entries back.
        deviceListAdapter?.clearDevices()
    }

    fun scanFinished() {
        // Hides the scanning row; it is called after listing finishes or when the service
        // connection fails.
        scanningLayout?.visibility = View.GONE
    }

    fun scanStarted() {
        scanningLayout?.visibility = View.VISIBLE
    }

    fun updateList() {
        // Redraws the whole list, since no changed positions are known.
        deviceListAdapter?.notifyDataSetChanged()
    }
}
