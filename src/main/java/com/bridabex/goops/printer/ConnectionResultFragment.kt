/*
 * Shows the page reached after a printer is connected, edited or reconnected, where the user names
 * the printer and sets up each of its active trays as a card in a grid. onCreateView builds the
 * view models, loads label sizes and, in the Boha flavor, subscribes the printer listener.
 * onViewCreated then opens the database, fills the name field, registers for status events and
 * builds the grid. Bus status events flow through updateStatuses into the adapter, and on Boha
 * terminals they can add or remove trays and rebuild the grid. The host reads printerDevice and
 * getSelectedBarcodes to save the result.
 */
package com.bridabex.goops.printer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.helpers.PrinterListenerSubscriber
import com.bridabex.goops.printer.settings.manager.PathfinderSettingsManager
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.label4.LabelInfo
import events.StatusUpdateEvent
import di.DependencyProvider
import app.printer2.PrinterModelChecks
import app.barcode3.BarcodeType
import app.label7.TagFilter
import app.bus.MainBus

/**
 * Built through newInstance, which assigns the fields directly on the new instance rather than
 * passing them as arguments. The framework recreates it with the no-arg constructor.
 */
class ConnectionResultFragment : Fragment(), PrinterMeshAdapter.PrinterMeshListener {

    /**
     * Assigned in onViewCreated. getDeviceDefaultName reads it for several printer types, so
     * calling that method before onViewCreated throws UninitializedPropertyAccessException. The
     * printerDevice getter can call it in NEW mode.
     */
    lateinit var appDatabase: AppDatabase
    private var printerType: PrinterType? = null
    private var device: OpsPrinterDevice? = null
    private var parentFragmentListener: PrinterParentFragmentListener? = null
    private var resultText: TextView? = null
    private var printerGridView: RecyclerView? = null
    /**
     * Cleared in onDestroyView so the view can subscribe again, and disposed in onDestroy. After
     * disposal, anything added to it is disposed at once.
     */
    private val compositeDisposable = CompositeDisposable()

    private var nameLayout : LinearLayout? = null
    private var nameYourPrinterText : TextView? = null
    private var printerNameText : TextView? = null
    private var friendlyNameEditText: EditText? = null
    private var iconResult : ImageView? = null
    private lateinit var connectionSettingsViewModel : ConnectionSettingsViewModel
    /**
     * Loaded in onCreateView. Its first entry is the size used to look up existing default
     * printers per module when a new printer's first tray is set up.
     */
    private lateinit var labelSizes : List<LabelInfo>
    private var printerMeshAdapter: PrinterMeshAdapter? = null
    /**
     * The status list last applied to the adapter. It stays null until the first differing
     * StatusUpdateEvent arrives.
     */
    private var statusList : List<TagFilter>? = null
    private var mode : Mode? = null
    private lateinit var printerSettingsViewModel: PrinterSettingsViewModel
    /**
     * Holds the activity-scoped PrinterSettingsViewModel. It is subscribed in onCreateView and
     * unsubscribed in onDestroy under the same flavor and emulator condition.
     */
    private var printerConnectionListener: PrinterListenerSubscriber? = null

    enum class Mode{
        EDIT,
        NEW,
        RECONNECT
    }

    /**
     * Order-insensitive equality keyed on secondValue. The sizes must match, and each entry of the
     * first list must find the first entry in the second list with the same secondValue and match
     * it. For example, [A(1), B(2)] against [B(2), A(1)] is equal when both matches calls return
     * true.
     */
    private fun checkStatusesEqual(
        statusList: List<TagFilter?>,
        statusList2: List<TagFilter?>
    ): Boolean {
        if (statusList.size != statusList2.size) {
            return false
        }

        for (tagFilter in statusList) {
            val found = statusList2.find { it?.secondValue == tagFilter?.secondValue }
            if (found == null || !found.matches(tagFilter)) return false
        }

        return true
    }

    /**
     * The viewModels delegate is lazy, and assigning it to the field here creates the
     * fragment-scoped instance through the factory. That happens before getLabelSizes is called.
     */
    private fun initViewModel() {
        val model: ConnectionSettingsViewModel by viewModels {
            ConnectionSettingsViewModelFactory(
                DependencyProvider.getApplication(this@ConnectionResultFragment)
            )
        }
        connectionSettingsViewModel = model
    }

    /**
     * Events are received on the io scheduler and handled on the main thread, since updateStatuses
     * touches the adapter and views. Only StatusUpdateEvent is handled, and if MainBus.instance is
     * null nothing is subscribed.
     */
    private fun registerToBus() {
        val mainBus = MainBus.instance
        mainBus?.let {
            compositeDisposable.add(
                it.observeEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { event ->
                        when (event) {
                            is StatusUpdateEvent -> {
                                updateStatuses(event.statuses)
                            }
                        }
                    }
            )
        }
    }

    /**
     * Each call creates a new adapter and replaces the grid's adapter, adding one card per active
     * tray in tray order. The grid uses two columns on tablets and one otherwise.
     */
    private fun setPrintersMech() {

        context?.let {

            val layoutManager = GridLayoutManager(context,
                if (SubWayApplication.isTablet) 2 else 1)
            printerGridView?.layoutManager = layoutManager

            val sensorTypes =
                connectionSettingsViewModel.getSensorTypesFor(device?.printerTypeId)

            printerMeshAdapter = PrinterMeshAdapter(it, this, mode)
            // Known statuses are given to the new adapter before the cards are added, so a rebuild
            // keeps the latest status.
            statusList?.let{ printerMeshAdapter?.setStatuses(it)}
            val activeTrays = device?.trays?.filter { it.isActive }
            activeTrays?.forEachIndexed{index, tray->


                if(index == 0 && mode == Mode.NEW && labelSizes.isNotEmpty()){
                    tray.isDefaultForCustomLabels = OpsPrinterDevice.getDefaultPrinterByModule(
                        OpsPrinterDevice.PrintableModule.CustomLabels, labelSizes[0]) == null
                    tray.isDefaultForPrepping = OpsPrinterDevice.getDefaultPrinterByModule(
                        OpsPrinterDevice.PrintableModule.Prepping, labelSizes[0]) == null
                    tray.isDefaultForLabeling = OpsPrinterDevice.getDefaultPrinterByModule(
                        OpsPrinterDevice.PrintableModule.Labeling,
                        labelSizes[0]) == null
                }


                // These values depend only on the device, not the tray, so every card gets the
                // same cut, barcode and scanner settings.
                val printerModel = device?.type
                val showCutIncluded =  PrinterModelChecks.isZt231(
                    printerModel)

                // A null device gives an empty address for the settings lookup.
                val defaultScanningBarcodes = PathfinderSettingsManager.getSelectedBarcodeTypes(device?.deviceAddress ?: "")

                val scannerBarcodeTypes = Utilities.getScannerBarcodeTypes(device?.type)

                printerMeshAdapter?.items?.add(PrinterMeshAdapter.PrinterMesh(
                    tray ,
                    sensorTypes,
                    labelSizes,
                    showCutIncluded,
                    defaultScanningBarcodes,
                    scannerBarcodeTypes),
                )
            }
            printerGridView?.adapter = printerMeshAdapter
            // Turns off change animations only when the animator is a SimpleItemAnimator; any
            // other animator is left unchanged.
            when (val itemAnimator = printerGridView?.itemAnimator) {
                is SimpleItemAnimator -> {
                    itemAnimator.supportsChangeAnimations = false
                }
            }
        }

    }

    /**
     * Does nothing when the new list equals the stored one, with null treated as an empty list, so
     * a change from null to empty is not an update. Otherwise it stores the list and pushes it to
     * the adapter.
     */
    private fun updateStatuses(statusList: List<TagFilter>?) {
        if(!checkStatusesEqual(this.statusList ?: arrayListOf(), statusList ?: arrayListOf())) {
            this.statusList = statusList
            printerMeshAdapter?.setStatuses(statusList)
            if (AppFlavor.isBohaOps() && (DeviceIdHelper.isBohaUsbTerminal(context) || DeviceIdHelper.isBohaTerminal(context))) {

                // Tray ids as Doubles, passed so addRemoveExternalTray can compare the existing
                // trays with the new statuses.
                val oldTrays = printerMeshAdapter?.items?.map { it.tray.id.toString().toDouble() } ?: arrayListOf()
                context?.let{
                    // When trays were added or removed, the device is reloaded and the cards are
                    // rebuilt.
                    if (OpsPrinterDevice.addRemoveExternalTray(it, oldTrays, this.statusList)) {
                        // Reloads the stored device with the same PRID and falls back to the
                        // current object if none is found, so the rebuilt cards show the new tray
                        // set.
                        device = OpsPrinterDevice.getAll()?.firstOrNull { stored -> stored.PRID == device?.PRID } ?: device
                        setPrintersMech()
                    } else {
                        updateStatuses(statusList)
                    }
                }
            }
        }
    }

    /**
     * Tells the parent that label-size selection is satisfied when no label sizes exist or when at
     * least one card has a label size chosen.
     */
    override fun checkStatus(tray: OpsPrinterDevice.Tray) {
        parentFragmentListener?.labelSizeSelection(labelSizes.isEmpty() || printerMeshAdapter?.hasSideWithLabelSize() == true)
    }
    companion object{
        private const val PATHFINDER_FIRMWARE_PREFIX_V = "V"
        private const val PATHFINDER_FIRMWARE_PREFIX_P = "P"
        /**
         * The first letters that mark where firmware text begins in a Pathfinder device name.
         * getDeviceDefaultName builds a regex character class from them.
         */
        val PATHFINDER_FIRMWARE_PREFIXES = listOf(PATHFINDER_FIRMWARE_PREFIX_V, PATHFINDER_FIRMWARE_PREFIX_P)

        /**
         * The mode decides how the cards set default trays and whether the success icon and text
         * are shown.
         */
        fun newInstance(printerType: PrinterType?, device: OpsPrinterDevice?, mode: Mode,
                        parentFragmentListener: PrinterParentFragmentListener): ConnectionResultFragment {

            return ConnectionResultFragment().apply {
                this.printerType = printerType
                this.parentFragmentListener = parentFragmentListener
                this.device = device
                this.mode = mode
            }
        }
    }

    /**
     * Picks a base name from the device type, usually the printer type's name or a string
     * resource. It then appends one more than the number of stored devices already using that base
     * name. For example, two stored "X" printers give "X 3". Some branches count through
     * OpsPrinterDevice and others through appDatabase's DAO. The Boha terminal types get a fixed
     * name with no number.
     */
    private fun getDeviceDefaultName() : String{
        return when(device?.type) {
            "BOHA_STATION" -> {
                device?.let {
                    it.getSmartName(context).toString()
                }.toString()
            }
            "BOHA_TERMINAL", "BOHA_USB_WORKSTATION" -> {
                getString(R.string.boha_terminal)
            }
            "ZEBRA_BLUETOOTH" -> {

                (OpsPrinterDevice.getDefaultNameFromType(context, device?.deviceName)
                    ?: getString(R.string.zebra_621_printer)).let {
                    "$it ${(OpsPrinterDevice.getAllByDefaultName(it)?.size ?: 0) + 1}"
                }
            }

            "ZEBRA_ZD621R" -> {

                (printerType?.printerName ?: getString(R.string.zebra_621_printer)).let {
                    "$it ${(OpsPrinterDevice.getAllByDefaultName(it)?.size ?: 0) + 1}"
                }
            }

            "ZEBRA_ZD621R_WIFI" -> {
                (printerType?.printerName ?: getString(R.string.zebra_621_printer_wifi)).let {
                    "$it ${(OpsPrinterDevice.getAllByDefaultName(it)?.size ?: 0) + 1}"
                }
            }

            "ZEBRA_ZD411" -> {
                (printerType?.printerName ?: getString(R.string.zebra_411_printer)).let {
                    "$it ${(appDatabase.opsPrinterDeviceDao().getAllByDefaultName(it)?.size ?: 0) + 1}"
                }
            }

            "ZEBRA_ZD411_WIFI" -> {
                (printerType?.printerName ?: getString(R.string.zebra_411_printer_wifi)).let {
                    "$it ${(appDatabase.opsPrinterDeviceDao().getAllByDefaultName(it)?.size ?: 0) + 1}"
                }
            }

            "ZEBRA_ZT231_WIFI" -> {

                    (OpsPrinterDevice.getNameFromType(context, printerType?.printerName)
                        ?: getString(R.string.zebra_zt_231_printer_wifi)).let {
                        "$it ${(appDatabase.opsPrinterDeviceDao().getAllByDefaultName(it)?.size ?: 0) + 1}"
                }
            }

            "ZEBRA_ZQ521_WIFI" -> {
                (printerType?.printerName ?: getString(R.string.zebra_521_printer_wifi)).let {
                    "$it ${(appDatabase.opsPrinterDeviceDao().getAllByDefaultName(it)?.size ?: 0) + 1}"
                }
            }

            "ZEBRA_ZQ521" -> {
                (printerType?.printerName ?: getString(R.string.zebra_411_printer)).let {
                    "$it ${(appDatabase.opsPrinterDeviceDao().getAllByDefaultName(it)?.size ?: 0) + 1}"
                }
            }

            "ZEBRA_WIFI" ->{
                (device?.deviceName ?: getString(R.string.zebra_wifi)).let {
                    "$it ${(OpsPrinterDevice.getAllByDefaultName(it)?.size ?: 0) + 1}"
                }
            }

            "ZEBRA_ZT231" -> {
                (printerType?.printerName ?: getString(R.string.zebra_zt_231_printer)).let {
                    "$it ${(appDatabase.opsPrinterDeviceDao().getAllByDefaultName(it)?.size ?: 0) + 1}"
                }
            }

            "TELREVIO_PATHFINDER_6140" -> {

                // Strip everything from the first firmware prefix letter onwards
                val name = device?.deviceName?.replace("[${PATHFINDER_FIRMWARE_PREFIXES.joinToString("")}].*".toRegex(), "")
                // Example: a device name "Label 61 V2" becomes "Label 61 " and is trimmed to
                // "Label 61". A name that is blank or starts with V or P falls back to the
                // numbered default. The character class is case-sensitive.
                if(!name.isNullOrBlank()){
                    name.trim()
                } else {
                    (printerType?.printerName ?: getString(R.string.avery_dennison_pathfinder_6140_printer_bluetooth)).let {
                        "$it ${(OpsPrinterDevice.getAllByDefaultName(it)?.size ?: 0) + 1}"
                    }
                }
            }

            "AVERYDENNISONBLE" -> {
                (printerType?.printerName ?: getString(R.string.avery_dennison_bluetooth)).let {
                    "$it ${(OpsPrinterDevice.getAllByDefaultName(it)?.size
                        ?: 0) + 1}"
                }
            }

            "ADTP" -> {
                (printerType?.printerName ?: "Avery Dennison TableTop").let {
                    "$it ${(OpsPrinterDevice.getAllByDefaultName(it)?.size
                        ?: 0) + 1}"
                }
            }

            "EMULATOR" -> {
                (printerType?.printerName ?: getString(R.string.file_printer)).let {
                    "$it ${(appDatabase.opsPrinterDeviceDao().getAllByDefaultName(it)?.size ?: 0) + 1}"
                }
            }

            else -> {
                (printerType?.printerName ?: getString(R.string.go_label_bluetooth)).let {
                    "$it ${(OpsPrinterDevice.getAllByDefaultName(it)?.size
                        ?: 0) + 1}"
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_connection_result, container, false
        )
        // Must run before labelSizes is loaded, because it creates the view model that loadings
        // relies on.
        initViewModel()

        context?.let {
            labelSizes = connectionSettingsViewModel.getLabelSizes(it)
        }

        resultText = view.findViewById(R.id.goLabelResultText)
        iconResult = view.findViewById(R.id.iconResult)

        nameYourPrinterText = view.findViewById(R.id.nameYourPrinterText)
        printerNameText = view.findViewById(R.id.printerNameText)
        friendlyNameEditText = view.findViewById(R.id.friendlyNameEditText)
        nameLayout = view.findViewById(R.id.nameLayout)

        // On devices that are not normal, the result text, name views and icon are hidden.
        if(!DeviceIdHelper.isNormalDevice()) {
            resultText?.visibility = View.GONE
            friendlyNameEditText?.visibility = View.GONE
            nameYourPrinterText?.visibility = View.GONE
            printerNameText?.visibility = View.GONE
            iconResult?.visibility = View.GONE
        }

        // Reading value forces creation of the activity-scoped view model, which the fragment also
        // uses as its printer listener.
        printerSettingsViewModel = activityViewModels<PrinterSettingsViewModel>().value
        printerConnectionListener = printerSettingsViewModel

        // Emulator printers are never subscribed. onDestroy checks the same condition before
        // unsubscribing.
        if(AppFlavor.isBohaOps() && device?.printerTypeId != PrinterType.emulatorPrinterType?.id) {
            printerConnectionListener?.subscribePrinterListener(device)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bus subscription lives only as long as the view; onViewCreated registers it again.
        compositeDisposable.clear()
    }

    /**
     * Dispose comes after clear in onDestroyView, which ends all remaining subscriptions for good.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()

        if(AppFlavor.isBohaOps() && device?.printerTypeId != PrinterType.emulatorPrinterType?.id)
            printerConnectionListener?.unsubscribePrinterListener()
    }

    override fun onResume() {
        super.onResume()

        // The left and refresh buttons are hidden each time the page resumes, including on return
        // from another page.
        parentFragmentListener?.changeLeftButtonVisibility(false)
        parentFragmentListener?.changeRightButtonColors()
        parentFragmentListener?.changeRefreshButtonVisibility(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        printerGridView = view.findViewById(R.id.printerGridView)

        // Registered here and cleared in onDestroyView, so each new view has exactly one
        // subscription.
        registerToBus()


        context?.let { context ->

            appDatabase = AppDatabase.getAppDatabase(context)

            // Zebra printers get a type title at this point. The configure title set further down
            // runs later and replaces it when the printer type has a name.
            if (PrinterModelChecks.isZebra(device?.type)) {
                val title = Utilities.getPrinterTypeTitle(context, device?.type)
                parentFragmentListener?.changePageName(title)
            }

            // A stored friendly name is preferred. Otherwise a generated numbered default is
            // shown.
            friendlyNameEditText?.setText(device?.friendlyName ?: getDeviceDefaultName())
        }

        // Only EDIT hides the success icon and text; NEW, RECONNECT and a null mode show them.
        if(mode  == Mode.EDIT) {
            iconResult?.visibility = View.GONE
            resultText?.visibility = View.GONE
        }
        else{
            iconResult?.visibility = View.VISIBLE
            resultText?.visibility = View.VISIBLE
        }

        // In the Boha flavor the default name is generated again for the message, which counts the
        // stored devices again.
        resultText?.text = StringBuilder(getString(R.string.successfully_connected_printer) + if(AppFlavor.isBohaOps()) " ${getDeviceDefaultName()}" else "")

        parentFragmentListener?.changeRightButtonAction(PrinterDialogParentFragment.RightButtonAction.DONE)

        // The grid is built after the mode-dependent views are set and after appDatabase exists.
        setPrintersMech()

        device?.printerTypeId?.let {
            connectionSettingsViewModel.getPrinterType(it)?.let { printerType ->
                printerType.printerName?.let { name ->
                    val title = String.format(getString(R.string.configure), name)

                    parentFragmentListener?.changePageName(
                        if(AppFlavor.isBohaOps())
                            context?.getString(R.string.printer_configuration) ?: title
                        else
                            title
                    )
                }
            }
        }

    }

    /**
     * The dialog's module name includes the timers module when the license has timers enabled.
     */
    override fun onClickInfo() {
        context?.let {
            val labeling = it.getString(R.string.labeling)
            val moduleName = if (LicensingInfo.getLicenses(it)?.timers?.isEnabled() == true) {
                "$labeling/${it.getString(R.string.timers)}"
            } else {
                labeling
            }

            AlertDialog.Builder(it).apply {
                setTitle(it.getString(R.string.default_printers))
                setMessage(String.format(
                    it.getString(R.string.default_printers_message),
                    moduleName
                ))
                setPositiveButton(it.getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                }
            }.show()
        }
    }

    /**
     * Each read changes the device in place. It copies the typed friendly name, or generates one
     * in NEW mode when the field is empty, and marks NEW and RECONNECT devices as CONNECTED. For
     * Prepping and Custom Labels, when no default printer exists or this device is that default
     * and none of its trays is flagged, the first tray of any state gets the flag. For example,
     * trays [A, B] with no prepping default leave A flagged. Labeling is not touched here.
     */
    val printerDevice: OpsPrinterDevice?
        get() {

            if(friendlyNameEditText?.text?.toString().orEmpty().isNotEmpty()){
                device?.friendlyName = friendlyNameEditText?.text?.toString()
            }
            else if(mode == Mode.NEW){
                device?.friendlyName = getDeviceDefaultName()
                device?.connectionStatus = "CONNECTED"
            }
            if(mode == Mode.RECONNECT || mode == Mode.NEW) {
                device?.connectionStatus = "CONNECTED"
            }

            // Check if default printers are set
            val preppingDefaultPrinter = OpsPrinterDevice.preppingDefaultPrinter
            if (preppingDefaultPrinter == null || device == preppingDefaultPrinter) {
                var defaultTray = device?.trays?.find { it.isDefaultForPrepping }
                if (defaultTray == null) {
                    defaultTray =  device?.trays?.firstOrNull()
                    defaultTray?.isDefaultForPrepping = true
                }
            }


            val customLabelsDefaultPrinter = OpsPrinterDevice.customLabelsDefaultPrinter
            if (customLabelsDefaultPrinter == null || device == customLabelsDefaultPrinter) {
                var defaultTray = device?.trays?.find { it.isDefaultForCustomLabels }
                if (defaultTray == null) {
                    defaultTray = device?.trays?.firstOrNull()
                    defaultTray?.isDefaultForCustomLabels = true
                }
            }

            return device

        }

    /**
     * Reads only the first card's selection. It is null when the grid was never built or has no
     * cards.
     */
    fun getSelectedBarcodes(): List<BarcodeType>? {
        return printerMeshAdapter?.items?.firstOrNull()?.selectedScannerBarcodeTypes
    }

}
