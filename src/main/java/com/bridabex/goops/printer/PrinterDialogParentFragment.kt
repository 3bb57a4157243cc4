/*
 * Runs the printer connection dialog, a full-screen DialogFragment that swaps child pages into one
 * container under a shared tag and owns the bottom buttons those pages drive through the
 * PrinterParentFragmentListener methods. Picking a printer type pushes a device list or IP page.
 * Picking a device runs connectToDevice, which dispatches on the device's type string to a printer
 * SDK and usually passes the reply to insertDevice, which adds trays and opens the result page.
 * The right button then stores the device and reports it to the PrinterSettingsViewModel listener.
 * Bluetooth discovery state lives in isDiscovering and a broadcast receiver registered by several
 * selection handlers and removed in onDestroy. onCreate must run before the view callbacks, since
 * it sets the view models and listener they use.
 */
package com.bridabex.goops.printer

import android.annotation.SuppressLint
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.bus.MainBus
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.printer.settings.manager.PathfinderSettingsManager
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.applyPrimaryButtonStyle
import com.bridabex.goops.utilities.applySecondaryButtonStyle
import com.bridabex.printers.utilities.PrinterUtils
import di.DependencyProvider
import events.PrinterEvent
import app.camera.PermissionManager
import app.config.AppConstants
import app.label7.LabelSettings
import app.label7.PrinterConfig
import app.printer2.PrinterConfig.LabelType
import app.printer2.PrinterConfig.PrinterModel2 as PrinterModel
import app.printer2.PrinterModelChecks
import service.callbacks.ConnectionCallback
import java.util.ArrayList

/**
 * Serves as its own click listener for the refresh icon and both bottom buttons. It is also the
 * PrinterParentFragmentListener handed to every child page it creates, so pages reach the toolbar,
 * scanning and connection flow only through this instance.
 */
class PrinterDialogParentFragment : DialogFragment(), PrinterParentFragmentListener,
    View.OnClickListener {

    companion object {
        final const val PRINTER_SETTINGS_MODE = "PRINTER_SETTINGS_MODE"
        final const val EDIT_PRINTER_ID = "EDIT_PRINTER_ID"

        /**
         * Stores the mode by its enum name so onCreate can rebuild it with Mode.valueOf. The edit
         * key is left out when deviceId is null, and then onViewCreated opens no device for
         * editing on devices that are not terminals.
         */
        fun newInstance(
            printerSettingsMode: Mode,
            deviceId : String? = null
        ): PrinterDialogParentFragment =
            PrinterDialogParentFragment().apply {
                arguments = Bundle().apply {
                    putString(PRINTER_SETTINGS_MODE, printerSettingsMode.name)
                    if (deviceId != null) {
                        putString(EDIT_PRINTER_ID, deviceId)
                    }
                }
            }
    }

    /**
     * Selects what onClick does for the right button: CANCEL reports cancel and closes, DONE saves
     * the device shown on the result page. On phones changeRightButtonAction also moves and
     * resizes the button to match.
     */
    enum class RightButtonAction {
        DONE,
        CANCEL
    }

    /**
     * Starts as DONE until a child page calls changeRightButtonAction, and onClick treats every
     * value other than CANCEL as DONE.
     */
    private var rightButtonAction : RightButtonAction = RightButtonAction.DONE

    var leftButton : Button? = null
    private var rightButton : Button? = null
    private var bottomLayout: ConstraintLayout? = null
    private var refresh : ImageView? = null
    private var pageNameText : TextView? = null
    private var addPrinterUsingIPFragment : AddPrinterUsingIPFragment? = null
    private var bleListFragment : BLEListFragment? = null
    private var connectionResultFragment : ConnectionResultFragment? = null
    private var connectionSettingsFragment : ConnectionSettingsFragment? = null
    private var printerDialogParentToolbar : LinearLayout? = null
    /**
     * Every child page is committed under this single tag, so findFragmentByTag returns whichever
     * page is in the container now, which the back-key handler relies on.
     */
    private val fragmentTag = "TopFragment"
    var selectedPrinterType : PrinterType? = null

    private var runtimePermissionsManager : PermissionManager? = null
    private var mOpsPrinterDevice : OpsPrinterDevice? = null

    private var mBluetoothAdapter: BluetoothAdapter? = null
    /**
     * Set by discoveryDevicesAction and cleared by stopDiscoveryAction or the DISCOVERY_FINISHED
     * broadcast. startScanning and refreshClicked read it to toggle, so a second tap stops a
     * running scan instead of starting another.
     */
    private var isDiscovering = false
    /**
     * While true, startScanning and refreshClicked return at once without touching discovery.
     */
    var isConnecting = false
    private var connectedDevice : BluetoothDevice? = null
    private var isRefreshClicked = false

    /**
     * Read once when the fragment object is built; changeRightButtonAction uses it to leave the
     * button constraints alone on tablets.
     */
    var isTablet : Boolean = SubWayApplication.isTablet

    /**
     * Points at the PrinterSettingsViewModel from onCreate until onDestroy clears it, so SDK
     * callbacks that arrive after destruction reach no listener.
     */
    private var printerConnectionDialogListener : PrinterDialogParentFragmentListener? = null

    private lateinit var printerSettingsViewModel : PrinterSettingsViewModel
    private lateinit var connectionSettingsViewModel : ConnectionSettingsViewModel

    /**
     * Set by editDevice. In onClick it keeps the stored connection status of the device being
     * saved, and on normal devices it makes DONE pop back one page instead of closing the dialog,
     * after which it is reset to false.
     */
    private var isEditMode = false

    private var allowedPrinters : Array<String>? = null

    /**
     * PRINT sets isContinueAfterConnect, so a reconnect closes the dialog. SETUP leaves the dialog
     * open after a reconnect and, on DONE, attaches the saved device to the current request before
     * calling onContinue.
     */
    enum class Mode { PRINT, SETUP }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones get a frameless full-screen style; setStyle only takes effect when called before
        // the dialog is created, which is why it runs here.
        if (!SubWayApplication.isTablet) {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MobileAppTheme)
        } else {
            dialog?.window?.apply {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }

        // Scoped to the hosting activity, so the mode and continue flag set below are seen by
        // every screen of that activity sharing this view model.
        printerSettingsViewModel = this.activityViewModels<PrinterSettingsViewModel>().value
        // A missing argument falls back to PRINT; valueOf throws for a name that is not in Mode.
        val modeString = arguments?.getString(PRINTER_SETTINGS_MODE) ?: Mode.PRINT.name

        printerSettingsViewModel.mode = Mode.valueOf(modeString)

        // isContinueAfterConnect is later read by showResultPage: true for PRINT, false for SETUP.
        if (printerSettingsViewModel.mode == Mode.PRINT) {
            printerSettingsViewModel.isContinueAfterConnect = true
        } else {
            printerSettingsViewModel.isContinueAfterConnect = false
        }

        printerConnectionDialogListener = printerSettingsViewModel

        // Fragment-scoped view model built through a factory with the application; the selection
        // handlers use its getPrinterModel to map a PrinterType to a PrinterModel.
        val connectionModel: ConnectionSettingsViewModel by viewModels {
            ConnectionSettingsViewModelFactory(DependencyProvider.getApplication(this))
        }
        connectionSettingsViewModel = connectionModel

        // Built with this fragment and activity so it can later ask for the Bluetooth permission
        // from discoveryDevices and from the receiver.
        runtimePermissionsManager = PermissionManager(context, this, activity, DeviceIdHelper.isBohaTerminal(context))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The no-title feature must be requested before the window content is set, which is why it
        // is done right after the dialog is created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // The window attributes are copied, changed and written back; changing the copy alone
        // would not reach the window.
        val wmlp = dialog.window?.attributes
        wmlp?.windowAnimations = R.style.FastDialogAnimation
        dialog.window?.attributes = wmlp

        val color = ContextCompat.getColor(requireContext(), R.color.dialog_outer_background)
        val drawable = ColorDrawable(color)
        dialog.window?.setBackgroundDrawable(drawable)

        // ADJUST_PAN keeps the window size fixed and pans the content so a focused field stays
        // visible above the keyboard.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Each child page is placed into R.id.contentFragment of this layout; the bottom bar and
        // buttons found below stay outside the swapped area.
        val view = inflater.inflate(R.layout.fragment_printer_dialog_parent, container, false)

        // Initialize views
        leftButton = view.findViewById(R.id.leftButton)
        rightButton = view.findViewById(R.id.rightButton)
        bottomLayout = view.findViewById(R.id.bottomLayout)
        refresh = view.findViewById(R.id.refresh)
        pageNameText = view.findViewById(R.id.pageNameText)
        // The toolbar is looked up only on phones and stays null on tablets.
        if (!SubWayApplication.isTablet) {
            printerDialogParentToolbar = view.findViewById(R.id.printerDialogParentToolbar)
        }
        // Set click listeners
        leftButton?.setOnClickListener(this)
        rightButton?.setOnClickListener(this)
        refresh?.setOnClickListener(this)

        return view
    }

    /**
     * Sets up Bluetooth and the first page, installs the back-key handler, and may then jump
     * straight to editing a stored printer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (SubWayApplication.isTablet) {
            val displayMetrics = DisplayMetrics()
            val display = activity?.windowManager?.defaultDisplay
            display?.getMetrics(displayMetrics)
        }

        // getDefaultAdapter returns null on hardware without Bluetooth; isBluetoothAvailable and
        // startScanning check for that case.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // The connection page is committed without a back-stack entry, so backStackEntryCount is
        // zero while it shows and the back key then closes the dialog.
        displayConnectionPage()

        // Empty settings are filtered out before split, since splitting an empty string yields one
        // empty entry; e.g. "A,B" gives [A, B] and "" or null gives an empty array.
        allowedPrinters = AppSettings.allowedPrinters?.takeIf { it.isNotEmpty() }?.split(",")?.toTypedArray()
            ?: arrayOf<String>()

        // Only the key-up of back is handled and consumed; every other event, including the back
        // key-down, returns false.
        dialog?.setOnKeyListener { di, i, event ->
            if (i == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                val currentFragment = childFragmentManager.findFragmentByTag(fragmentTag)

                // Closes the whole dialog and reports cancel when no page is stacked or the result
                // page is visible, otherwise steps back one page. E.g. connection page, then list,
                // then result: back on the result closes, back on the list returns to the
                // connection page.
                if (childFragmentManager.backStackEntryCount == 0 || (currentFragment is ConnectionResultFragment && currentFragment.isVisible)) {
                    dismiss()
                    printerSettingsViewModel.onPrintDialogCancelClicked()
                } else {
                    childFragmentManager.popBackStack()
                }
                true
            } else {
                false
            }
        }
        // On the three terminal kinds checked here the stored terminal printer opens directly in
        // edit mode; on other devices a printer is edited only when newInstance was given an
        // address.
        context?.let {
            if (DeviceIdHelper.isBohaTerminal(it) || DeviceIdHelper.isBohaUsbTerminal(it) || DeviceIdHelper.isAdTerminal(it)) {
                // In the GoOps flavor the row id is picked by whichever device check matches, or
                // null when neither does; other flavors use the terminal or USB workstation
                // constant chosen by the first check.
                editDevice(if (AppFlavor.isGoOps()) {
                    AppDatabase.getAppDatabase(it).opsPrinterDeviceDao().getDeviceById(
                        if (DeviceIdHelper.is9418()) {
                            "9418".toIntOrNull()
                        } else if (DeviceIdHelper.is6059()) {
                            "6059".toIntOrNull()
                        } else {
                            null
                        }
                    )
                } else {
                    if (DeviceIdHelper.isBohaTerminal(it)) {
                        AppDatabase.getAppDatabase(it).opsPrinterDeviceDao().getDeviceById(AppConstants.TERMINAL_STATIC_ID)
                    } else {
                        AppDatabase.getAppDatabase(it).opsPrinterDeviceDao().getDeviceById(AppConstants.USB_WORKSTATION_STATIC_ID)
                    }
                })
            } else {
                // EDIT_PRINTER_ID holds an address, so it is looked up with getDeviceByAddress
                // rather than by id.
                arguments?.getString(EDIT_PRINTER_ID)?.let { deviceId ->
                    editDevice(AppDatabase.getAppDatabase(it).opsPrinterDeviceDao().getDeviceByAddress(deviceId))
                }
            }
        }
    }

    /**
     * Runs on every start, so the window is stretched to the full screen again after the fragment
     * is restarted.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Stops any running discovery, unregisters the receiver and drops the listener;
     * unregisterReceivers catches the error raised when no handler ever registered the receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppLogger.logMessage("Bluetooth PrinterDialogParentFragment - onDestroy")
        stopScanning()
        unregisterReceivers()
        printerConnectionDialogListener = null
    }

    /**
     * Public Methods
     */

    override fun changeBottomLayoutVisibility(isVisible: Boolean) {
        bottomLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Dispatches on the device's type string; an unlisted type does nothing, and a null device or
     * type returns after selectedPrinterType is filled in. Most branches hand the SDK reply to
     * insertDevice, whose wifi flag picks the failure message; the BOHA_STATION branch probes the
     * address and goes to the result page itself.
     */
    override fun connectToDevice(
        device: OpsPrinterDevice?,
        reconnect: Boolean?
    ) {
        val context = context ?: return
        
        // Fills selectedPrinterType from the device's printerTypeId only when none was chosen,
        // e.g. on a reconnect; insertDevice reads its printerSides for the tray count.
        checkSelectedPrinterType(context, device)
        
        val printerType = device?.type ?: return
        val printer = device
        
        when (printerType) {
            "AVERYDENNISONBLE" -> {
                ProgressDialogManager.getInstance().showDialog(
                    childFragmentManager,
                    getString(R.string.str_connecting),
                    false
                )
                // The connect call runs in the first lambda and its LabelSettings reaches
                // insertDevice through the second. An exception is replaced by
                // LabelSettings(false), so insertDevice still runs and closes the progress dialog.
                Utilities.runInBackgroundForResult(
                    {
                        val printerConfig = PrinterConfig(printer.deviceName, printer.deviceAddress,
                            null, "AVERYDENNISONBLE", null, null, ArrayList(), null)
                        try {
                            val adPrinterSDK = PrinterSDKFactory().getADPrinterSDK()
                            adPrinterSDK.connect(context, printerConfig)
                        } catch (e: Exception) {
                            LabelSettings(false)
                        }
                    },
                    { printerResponse, _ ->
                        insertDevice(context, printer, reconnect, printerResponse, true)
                    }
                )
            }
            "AVERYDENNISONBIXOLON" -> {
                ProgressDialogManager.getInstance().showDialog(
                    childFragmentManager,
                    getString(R.string.str_connecting),
                    false
                )
                val printerConfig = PrinterConfig(printer.deviceName, printer.deviceAddress,
                    null, "AVERYDENNISONBIXOLON", null, null,
                    ArrayList(), 9100)

                val adPrinterSDK = PrinterSDKFactory().getADPrinterSDK()
                // This variant reports through a callback that checks autoCut itself: success goes
                // to insertDevice, failure shows the network warning with the selected type's
                // name.
                adPrinterSDK.connect(printerConfig) { printerResponse: LabelSettings ->
                    ProgressDialogManager.getInstance().dismiss()
                    if (printerResponse.autoCut == true) {
                        insertDevice(context, printer, reconnect, printerResponse, true)
                    } else {
                        this@PrinterDialogParentFragment.context?.let { ctx ->
                            showAlertDialog(ctx.getString(R.string.warning),
                                ctx.getString(R.string.could_not_connect, selectedPrinterType?.printerName))
                        }
                    }
                }
            }
            "ADTP" -> {
                val fragmentContext = this@PrinterDialogParentFragment.context ?: return
                ProgressDialogManager.getInstance().showDialog(childFragmentManager,
                    getString(R.string.str_connecting), false)
                val printerConfig = PrinterConfig(printer.deviceName, printer.deviceAddress,
                    "", "ADTP", null, null, ArrayList(), 9100)

                val adPrinterSDK = PrinterSDKFactory().getADPrinterSDK()
                adPrinterSDK.connect(fragmentContext, printerConfig) { printerResponse ->
                    insertDevice(context, printer, reconnect, printerResponse, true)
                }
            }
            "TELREVIO_PATHFINDER_6140" -> {
                ProgressDialogManager.getInstance().showDialog(
                    childFragmentManager,
                    getString(R.string.str_connecting),
                    false
                )
                Utilities.runInBackgroundForResult(
                    {
                        val printerConfig = PrinterConfig(printer.deviceName, printer.deviceAddress, null,
                            "TELREVIO_PATHFINDER_6140", null, null, ArrayList(), null)

                        try {
                            val adPrinterSDK = PrinterSDKFactory().getADPrinterSDK()
                            // For this type the barcode types that PathfinderSettingsManager saved
                            // for the device address are passed to connect as well.
                            adPrinterSDK.connect(context, printerConfig,
                                PathfinderSettingsManager.getSelectedBarcodeTypes(printerConfig.deviceAddress))
                        } catch (e: Exception) {
                            LabelSettings(false)
                        }
                    },
                    { printerResponse, _ ->
                        insertDevice(context, printer, reconnect, printerResponse, true)
                    }
                )
            }
            "GOLABELBLE" -> {
                // Any progress dialog is closed before connecting. On reconnect the Bluetooth
                // receiver is registered here for this model, and connect is given the device's
                // abstract form.
                ProgressDialogManager.getInstance().dismiss()
                if (reconnect == true) {
                    registerBroadcastReceivers(PrinterModel.GOLABELBLE)
                }

                val glPrinterSDK = PrinterSDKFactory().getGLPrinterSDK()
                glPrinterSDK.connect(printer.abstract())
            }
            "EMULATOR" -> {
                // The emulator device connects without any SDK call; insertDevice gets
                // LabelSettings(true) directly, with wifi false.
                insertDevice(context, printer, reconnect, LabelSettings(true), false)
            }
            "ZEBRA_ZD621R_WIFI","ZEBRA_WIFI","ZEBRA_ZT231_WIFI","ZEBRA_ZD411_WIFI","ZEBRA_ZQ521_WIFI" -> {
                // The network types connect with no context and report through insertDevice with
                // wifi true, which picks the network failure message and getNameFromType for
                // naming.
                val zbPrinterSDK = PrinterSDKFactory().getZBPrinterSDK()
                zbPrinterSDK.connect(printer.abstract()) { printerResponse ->
                    insertDevice(context, printer, reconnect, printerResponse, true)
                }
            }
            "ZEBRA_ZD411","ZEBRA_ZQ521","ZEBRA_ZT231","ZEBRA_ZD621R","ZEBRA_BLUETOOTH" -> {
                // An exception thrown by the Bluetooth connect itself shows the Bluetooth warning
                // and returns; failures reported through the callback reach insertDevice with wifi
                // false.
                try {
                    val zbPrinterSDK = PrinterSDKFactory().getZBPrinterSDK()
                    zbPrinterSDK.connect(this@PrinterDialogParentFragment.context, printer.abstract()) { printerResponse ->
                        insertDevice(context, printer, reconnect, printerResponse, false)
                    }
                } catch (e : Exception) {
                    val title = context.getString(R.string.warning)
                    val message = context.getString(R.string.could_not_connect_bluetooth, selectedPrinterType?.printerName)

                    showAlertDialog(title, message)
                    return
                }
            }
            "BOHA_STATION" -> {
                // Probes the device address and calls back with a Boolean. On success, and only
                // while still attached, the device is marked connected, announced on the bus and
                // shown on the result page; on failure the cancel listener runs and a toast is
                // shown.
                PrinterUtils.isHostAvailable(lifecycleScope, printer.deviceAddress, 9100, 2000) { result ->
                    if (result) {
                        if (SubWayApplication.helper != null && this@PrinterDialogParentFragment.context != null) {
                            printer.connectionStatus = "CONNECTED"
                            MainBus.instance?.post(PrinterEvent())
                            if (reconnect == true) {
                                showResultPage(ConnectionResultFragment.Mode.RECONNECT, printer)
                            } else {
                                setStatusAndShowResultPage(printer)
                            }
                        }
                    } else {
                        printerConnectionDialogListener?.onPrintDialogCancelClicked()
                        this@PrinterDialogParentFragment.context?.let { ctx ->
                            Toast.makeText(ctx, getString(R.string.unable_to_connect_selected_printer), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads the device from the database by serial before showing it, and a null or unknown
     * device still opens the result page in EDIT mode with null. For the model family checked here
     * the stored device and scanner settings are loaded first; onClick clears them again after
     * saving on normal devices.
     */
    override fun editDevice(device: OpsPrinterDevice?) {
        activity?.let { activity ->
            isEditMode = true
            // getBySerial is queried with the device address, and with an empty string when no
            // device is given.
            val opsPrinterDevice = AppDatabase.getAppDatabase(activity).opsPrinterDeviceDao().getBySerial(device?.deviceAddress ?: "")
            if (opsPrinterDevice != null && PrinterModelChecks.isPathfinder(opsPrinterDevice.type)) {
                PathfinderSettingsManager.loadDeviceSetting(opsPrinterDevice.deviceAddress)
                PathfinderSettingsManager.loadScannerSettingsModifiedDates()
            }
            showResultPage(ConnectionResultFragment.Mode.EDIT, opsPrinterDevice)
        }
    }

    /**
     * Shows a toast naming which check failed, no adapter or Bluetooth switched off; callers only
     * receive the Boolean.
     */
    override fun isBluetoothAvailable(): Boolean {
        if (mBluetoothAdapter == null) {
            Toast.makeText(context, getString(R.string.bluetooth_not_supported), Toast.LENGTH_LONG).show()
            return false
        }
        if (!mBluetoothAdapter!!.isEnabled) {
            Toast.makeText(context, getString(R.string.bluetooth_is_not_enabled), Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    private fun applyStateConnected() {
        isConnecting = false
    }

    /**
     * The right button is enabled only while a label size is selected.
     */
    override fun labelSizeSelection(selected: Boolean) {
        rightButton?.apply {
            isEnabled = selected
        }
    }

    override fun changeLeftButtonVisibility(isVisible: Boolean) {
        leftButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun changePageName(newTitle: String) {
        pageNameText?.text = newTitle
    }

    override fun changeRefreshButtonVisibility(isVisible: Boolean) {
        refresh?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * On phones DONE stretches the button across the bar between the parent edges, and CANCEL
     * shrinks it to its text and places it just left of the left button, with a larger margin when
     * the left button is gone. On tablets only the text changes, plus the style reset for CANCEL.
     */
    override fun changeRightButtonAction(newAction: RightButtonAction) {
        rightButtonAction = newAction

        // Cloned from the current bottom layout, so constraints not touched below are kept when
        // the set is applied.
        var constraintSet = ConstraintSet()
        constraintSet.clone(bottomLayout)

        rightButton?.apply {
            text = when(newAction) {
                RightButtonAction.DONE -> {
                    if (!isTablet) {
                        constraintSet.clear(this.id, ConstraintSet.START)
                        constraintSet.clear(this.id, ConstraintSet.END)
                        constraintSet.connect(this.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        constraintSet.connect(this.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        // Default to 0dp so it stretches (fullwidth)
                        constraintSet.constrainWidth(this.id, ConstraintSet.MATCH_CONSTRAINT)
                    }
                    getString(R.string.done)
                }
                RightButtonAction.CANCEL -> {
                    // Both horizontal anchors are cleared before re-anchoring, so no constraint
                    // from the DONE layout survives into this one.
                    if (!isTablet) {
                        constraintSet.clear(this.id, ConstraintSet.START)
                        constraintSet.clear(this.id, ConstraintSet.END)
                        // Fit content size (width)
                        constraintSet.constrainWidth(this.id, ConstraintSet.WRAP_CONTENT)
                        // Anchor to left button
                        constraintSet.connect(this.id, ConstraintSet.END, R.id.leftButton, ConstraintSet.START)
                        // Add some spacing between buttons
                        val margin = if (leftButton?.visibility == View.GONE) {
                            this@PrinterDialogParentFragment.resources.getDimension(R.dimen.printer_button_margin_end)
                        } else {
                            this@PrinterDialogParentFragment.resources.getDimension(R.dimen.unit_5)
                        }

                        // getDimension returns pixels as a float, truncated here by toInt.
                        constraintSet.setMargin(this.id, ConstraintSet.END, margin.toInt())
                    }
                    resetRightButtonColor()
                    getString(R.string.cancel)
                }
            }
            // Apply the changes to the ConstraintLayout
            constraintSet.applyTo(bottomLayout)
        }
    }

    /**
     * Switches the right button to the primary style; resetRightButtonColor applies the secondary
     * style when the action becomes CANCEL.
     */
    override fun changeRightButtonColors() {
        rightButton?.let {
            it.applyPrimaryButtonStyle()
        }
    }

    override fun changeRightButtonVisibility(isVisible: Boolean) {
        rightButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Registers the Bluetooth receiver for the mapped model, then pushes a device list page; a
     * type with no mapped model does nothing. Found-device broadcasts reach the list only through
     * that receiver, so registration comes first.
     */
    override fun onBlePrinterSelected(printerType: PrinterType?) {
        selectedPrinterType = printerType
        val printerModelType = connectionSettingsViewModel.getPrinterModel(selectedPrinterType)

        if (printerModelType != null) {
            registerBroadcastReceivers(printerModelType)

            bleListFragment =
                BLEListFragment.newInstance(
                    this,
                    printerModelType,
                    printerType
                )

            bleListFragment?.let {
                // Replacing under the shared tag with addToBackStack lets the back key return to
                // the previous page, using the reverse pair of animations.
                childFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.anim_enter_from_right,
                    R.anim.anim_exit_to_left,
                    R.anim.anim_enter_from_left,
                    R.anim.anim_exit_to_right
                )
                    .replace(R.id.contentFragment, it, fragmentTag)
                    .addToBackStack(BLEListFragment::class.java.simpleName)
                    .commit()

                connectedDevice = null

            }
        }
    }

    /**
     * Same flow as onBlePrinterSelected: receiver registered for the mapped model, then the device
     * list page, nothing for an unmapped type.
     */
    override fun onBlueToothPrinterSelected(printerType: PrinterType?) {
        selectedPrinterType = printerType
        val printerModelType = connectionSettingsViewModel.getPrinterModel(selectedPrinterType)

        if (printerModelType != null) {
            registerBroadcastReceivers(printerModelType)

            bleListFragment =
                BLEListFragment.newInstance(
                    this,
                    printerModelType,
                    printerType
                )

            bleListFragment?.let {
                childFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.anim_enter_from_right,
                    R.anim.anim_exit_to_left,
                    R.anim.anim_enter_from_left,
                    R.anim.anim_exit_to_right
                )
                    .replace(R.id.contentFragment, it, fragmentTag)
                    .addToBackStack(BLEListFragment::class.java.simpleName)
                    .commit()

                connectedDevice = null

            }
        }
    }

    /**
     * Shows the progress dialog, starts pairing for types that allow Bluetooth, then connects. For
     * the two models checked here an alert first asks the user to accept on the printer, which
     * also closes the progress dialog.
     */
    @SuppressLint("MissingPermission")
    override fun onBluetoothDeviceClicked(device: OpsPrinterDevice) {

        val context = context ?: return
        ProgressDialogManager.getInstance().showDialog(childFragmentManager, getString(R.string.str_connecting))

        if (PrinterModelChecks.isBluetoothAllowed(device.type)) {
            if (PrinterModelChecks.isZebraZq521(device.type) || PrinterModelChecks.isZebraZd621r(device.type)) {
                val title = context.getString(R.string.accept_printer)
                val message = context.getString(R.string.please_click_accept)

                showAlertDialog(title, message)

            }
            // createBond returns at once and pairing goes on in the background while
            // connectToDevice runs.
            BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.deviceAddress).createBond()
        }

        connectToDevice(device)
    }

    /**
     * Routes the three toolbar views; the right button's meaning depends on rightButtonAction.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.refresh -> {
                refreshClicked()
            }
            R.id.leftButton -> {
                // The left button sends the connection page back to its list of connected
                // printers.
                connectionSettingsFragment?.displayConnectedPrinters()
            }
            R.id.rightButton -> {

                when (rightButtonAction) {
                    // CANCEL reports cancel to the listener before closing the dialog.
                    RightButtonAction.CANCEL -> {
                        printerConnectionDialogListener?.onPrintDialogCancelClicked()
                        dialog?.dismiss()
                    }
                    else -> {
                        // DONE with no device on the result page behaves like cancel.
                        val printerDevice = connectionResultFragment?.printerDevice
                        if (printerDevice == null) {
                            printerConnectionDialogListener?.onPrintDialogCancelClicked()
                            dismiss()
                        } else {
                            context?.let {
                                val printerDao = AppDatabase.getAppDatabase(it).opsPrinterDeviceDao()
                                // When the device has a PRID, the stored row with that PRID is
                                // deleted before the device is inserted again below.
                                printerDevice.PRID?.let {
                                    val oldDevice = printerDao.getByPrid(it.toInt())
                                    oldDevice?.let {
                                        printerDao.delete(oldDevice)
                                    }
                                }
                                val oldPrintDevice = printerDevice
                                val trayIds = ArrayList(printerDevice.trays.map { tray -> tray.id })

                                // Tray ids are collected from the device before it is stored, and
                                // the labeling defaults tied to it and those trays are cleared.
                                OpsPrinterDevice.clearDefaultsForLabeling(it, oldPrintDevice, trayIds)
                                // New devices are stored as connected; in edit mode the stored
                                // connection status is kept.
                                if (!isEditMode) {
                                    printerDevice.connectionStatus = "CONNECTED"
                                }

                                printerDao.insert(printerDevice)

                                // For the three model families checked here the settings are
                                // pushed to the printer and the return leaves onClick entirely, so
                                // the dialog stays open and the bus post and list reload after
                                // this block are skipped.
                                if (PrinterModelChecks.isZebra(printerDevice.type)) {
                                    PrinterSDKFactory().getZBPrinterSDK().updatePrinterSettings(printerDevice.abstract())
                                    return
                                } else if (PrinterModelChecks.isTelreVio(printerDevice.type)) {
                                    PrinterSDKFactory().getADPrinterSDK().updatePrinterSettings(printerDevice.abstract())
                                    return
                                } else if (PrinterModelChecks.isTelreVioNetwork(printerDevice.type)) {
                                    PrinterSDKFactory().getADPrinterSDK().updatePrinterSettings(printerDevice.abstract())
                                    return
                                }

                                // Editing on a normal device goes back one page and clears the
                                // settings editDevice loaded. Otherwise SETUP mode attaches the
                                // device to the current request and continues, and the dialog
                                // closes in both modes.
                                if (isEditMode && DeviceIdHelper.isNormalDevice()) {
                                    isEditMode = false
                                    PathfinderSettingsManager.clearVariables()
                                    childFragmentManager.popBackStack()
                                } else {

                                    if (printerSettingsViewModel.mode == Mode.SETUP) {
                                        printerSettingsViewModel.getCurrentRequest()?.originalBox?.printerDevice = printerDevice
                                        printerConnectionDialogListener?.onContinue()
                                    }
                                    dismiss()
                                }
                                MainBus.instance?.post(PrinterEvent())
                                printerConnectionDialogListener?.onDeviceConnected(printerDevice)
                            }
                        }

                        // Update any printer settings pages so they are aware of printer changes
                        MainBus.instance?.post(PrinterEvent())
                        // Reloads the paired list so the connection page shows the saved device
                        // when it is visible again.
                        connectionSettingsFragment?.reloadPairedDevices()
                    }
                }
            }
        }
    }

    /**
     * The BohaOps flavor always uses the station model. Other flavors map the type and fall back
     * to a fixed Wi-Fi model when the type has no mapping, then push the IP entry page onto the
     * back stack.
     */
    override fun onConnectIpTapped(printerType: PrinterType?) {
        val printerModelType = if (AppFlavor.isBohaOps()) {
            PrinterModel.BOHA_STATION
        } else {
            connectionSettingsViewModel.getPrinterModel(printerType) ?: PrinterModel.ZEBRA_ZD621R_WIFI
        }

        addPrinterUsingIPFragment = AddPrinterUsingIPFragment.newInstance(
            this,
            printerModelType,
            printerType
        )

        addPrinterUsingIPFragment?.let {
            childFragmentManager.beginTransaction().setCustomAnimations(R.anim.anim_enter_from_right, R.anim.anim_exit_to_left,
                R.anim.anim_enter_from_left, R.anim.anim_exit_to_right)
                .replace(R.id.contentFragment, it, fragmentTag)
                .addToBackStack(AddPrinterUsingIPFragment::class.java.simpleName)
                .commit()
        }
    }

    /**
     * Drops and then re-creates the view model's printer listener subscription, in that order.
     */
    override fun onDeviceDisconnected() {
        printerSettingsViewModel.unsubscribePrinterListener()
        printerSettingsViewModel.subscribePrinterListener()
    }

    /**
     * Connects an emulator device at once with no list page, then shows the bottom bar and right
     * button so the result can be confirmed.
     */
    override fun onFilePrinterSelected(printerType: PrinterType?) {
        selectedPrinterType = printerType
        connectToDevice(OpsPrinterDevice.newEmulatorOpsPrinterDevice())
        changeRightButtonVisibility(true)
        changeBottomLayoutVisibility(true)
    }

    /**
     * IP pages report a connected device here; outside the BohaOps flavor addTrays puts the
     * optional head resolution on each new tray.
     */
    override fun onIpDeviceConnected(device: OpsPrinterDevice, headResolution: Int?) {
        setStatusAndShowResultPage(device, headResolution)
    }

    /**
     * If the print service is already connected the station list page opens at once; otherwise the
     * service is connected first, with the contrast setting, and the page opens from
     * onServiceConnect.
     */
    override fun onTBPrinterSelected(printerType: PrinterType?) {
        selectedPrinterType = printerType
        val printerListener = PrinterSDKFactory().getTBPrinterSDK()
        if (printerListener.isConnected(context)) {
            connectToPrinter(printerType)
        } else {
            printerListener.connectToService(context, AppSettings.transactPrintingContrast, object : ConnectionCallback {
                override fun onServiceConnect(serialNumber: String?, esnNumber: String?) {
                    connectToPrinter(printerType)
                }

                // On failure the bottom bar and right button are shown, the connection page shows
                // an error, and phones reapply the current right-button action to restore its
                // layout.
                override fun onServiceFailure() {
                    changeRightButtonVisibility(true)
                    changeBottomLayoutVisibility(true)
                    connectionSettingsFragment?.setPrintServiceConnectionError()
                    if (!SubWayApplication.isTablet) {
                        changeRightButtonAction(rightButtonAction)
                    }
                }
            })

        }
    }

    /**
     * Same flow as the Bluetooth selection handlers: the receiver is registered for the mapped
     * model before the list page opens, and an unmapped type does nothing.
     */
    override fun onWifiADTPPrinterSelected(printerType: PrinterType?) {
        selectedPrinterType = printerType
        val printerModelType = connectionSettingsViewModel.getPrinterModel(selectedPrinterType)

        if (printerModelType != null) {
            registerBroadcastReceivers(printerModelType)

            bleListFragment =
                BLEListFragment.newInstance(
                    this,
                    printerModelType,
                    printerType
                )
                
            bleListFragment?.let {
                childFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.anim_enter_from_right,
                    R.anim.anim_exit_to_left,
                    R.anim.anim_enter_from_left,
                    R.anim.anim_exit_to_right
                )
                    .replace(R.id.contentFragment, it, fragmentTag)
                    .addToBackStack(BLEListFragment::class.java.simpleName)
                    .commit()

                connectedDevice = null

            }
        }
    }

    /**
     * Unlike the other list handlers, this one registers no Bluetooth receiver before opening the
     * list page.
     */
    override fun onWifiPrinterSelected(printerType: PrinterType?) {
        selectedPrinterType = printerType
        val printerModelType = connectionSettingsViewModel.getPrinterModel(selectedPrinterType)

        bleListFragment =
            BLEListFragment.newInstance(
                this,
                printerModelType,
                printerType
            )

        bleListFragment?.let {
            childFragmentManager.beginTransaction().setCustomAnimations(R.anim.anim_enter_from_right, R.anim.anim_exit_to_left,
                R.anim.anim_enter_from_left, R.anim.anim_exit_to_right)
                .replace(R.id.contentFragment, it, fragmentTag)
                .addToBackStack(BLEListFragment::class.java.simpleName)
                .commit()

            connectedDevice = null

        }
    }

    /**
     * Lists printers of the selected type through the list page instead of Bluetooth discovery;
     * with no selected type the list is reset and left empty.
     */
    override fun scanTB() {
        bleListFragment?.scanStarted()
        bleListFragment?.resetList()
        selectedPrinterType?.let {
            bleListFragment?.listAllPrinters(it)
        }
    }

    /**
     * Toggles discovery: ignored while connecting, stops a running scan, otherwise clears the list
     * and starts discovery, which on Android 12 and later may first ask for the Bluetooth
     * permission.
     */
    override fun startScanning() {
        AppLogger.logMessage("Bluetooth - Start Scanning")
        if (isConnecting) {
            return
        }

        if (isDiscovering) {
            stopDiscovery()
        } else {

            if (mBluetoothAdapter == null) {
                Toast.makeText(
                    activity,
                    getString(R.string.bluetooth_not_supported),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            bleListFragment?.resetList()

            // scanStarted is called right after the request, even when discovery is still waiting
            // on the permission prompt.
            discoveryDevices()
            bleListFragment?.scanStarted()
        }
    }

    override fun stopScanning() {
        stopDiscovery()
    }

    /**
     * Private Methods
     */

    private fun addTrays(opsPrinterDevice: OpsPrinterDevice?, printerDeviceType: String?, resolution: Int? = null) {
        // Adds diecut trays until the device has printerSides of them. E.g. with 2 sides and 1
        // existing tray one tray is added; with no selected type nothing is added, and a null
        // device gets nothing because the add is skipped.
        var payloads = selectedPrinterType?.printerSides ?: return

        for (i in 0 until payloads) {
            if ((opsPrinterDevice?.trays?.size ?: 0) >= payloads) {
                break
            }
            opsPrinterDevice?.trays?.add(OpsPrinterDevice.Tray(opsPrinterDevice.deviceAddress, true, LabelType.DIECUT,
                trayType = printerDeviceType, headResolution = resolution)
            )
        }
    }

    private fun checkSelectedPrinterType(context: Context, opsPrinterDevice: OpsPrinterDevice?) {
        // Only fills a missing type; a device without a printerTypeId leaves it null.
        if (selectedPrinterType == null) {
            selectedPrinterType = opsPrinterDevice?.printerTypeId?.let {
                AppDatabase.getAppDatabase(context).printerTypeDao().getPrinterType(it)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun discoveryDevicesAction() {
        if (mBluetoothAdapter == null) {
            AppLogger.logMessage("Bluetooth - Discovery failed - mBluetoothAdapter is null")
            return
        }
        // isDiscovering is set before the request and stays set even if startDiscovery fails; a
        // scan already running is cancelled first so a fresh one begins.
        isDiscovering = true
        // If we're already discovering, stop it
        if (mBluetoothAdapter!!.isDiscovering) {
            mBluetoothAdapter?.cancelDiscovery()
        }
        // Request discover from BluetoothAdapter
        mBluetoothAdapter?.startDiscovery()

        AppLogger.logMessage("Bluetooth - Start Discovery")
    }

    /**
     * Before Android 12 discovery starts directly. From 12 on it starts only when the
     * PermissionType.BLUETOOTH permissions are granted, now or from the prompt; if the prompt is
     * denied nothing starts and isDiscovering stays false.
     */
    private fun discoveryDevices() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            discoveryDevicesAction()
        } else {
            val context = activity ?: return
            if (PermissionManager.areAllGranted(context, PermissionType.BLUETOOTH.permission)) {
                discoveryDevicesAction()
            } else {
                runtimePermissionsManager?.requestPermission(PermissionType.BLUETOOTH.permission,
                    object: PermissionManager.SimplePermissionCallback() {
                        override fun onPermissionGranted() {
                            discoveryDevicesAction()
                        }
                    }
                )
            }
        }
    }

    /**
     * The first page is committed without addToBackStack, so it is the root on which the back key
     * closes the dialog.
     */
    private fun displayConnectionPage() {
        connectionSettingsFragment = ConnectionSettingsFragment.newInstance(this)
        connectionSettingsFragment?.let {
            childFragmentManager.beginTransaction()
                .replace(R.id.contentFragment, it, fragmentTag)
                .commit()
        }
    }

    /**
     * Toggles like startScanning, but the station model lists printers through scanTB instead of
     * Bluetooth discovery.
     */
    private fun refreshClicked() {
        if (isConnecting) {
            return
        }

        isRefreshClicked = true
        if (isDiscovering) {
            stopDiscovery()
        } else {
            // The model comes from the current list page; with no list page the lookup gives null
            // and startScanning runs.
            when (bleListFragment?.connectionSettingsViewModel?.getPrinterModel(bleListFragment?.printerType)) {
                PrinterModel.BOHA_STATION -> scanTB()
                else -> startScanning()
            }
        }
    }

    /**
     * Listens for found devices and for discovery start and finish, plus ACL connections for one
     * model; does nothing when detached.
     */
    private fun registerBroadcastReceivers(printerModel: PrinterModel) {
        if (activity == null) {
            return
        }

        AppLogger.logMessage("Bluetooth register broadcast receiver - printer type - $printerModel")

        // Register for broadcasts when a device is discovered
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)

        // Only this model also receives ACL connected broadcasts, which the receiver merely logs.
        if (printerModel == PrinterModel.AVERYDENNISONBLE) {
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        }

        // Note: registered to listen for these actions in mBluetoothReceiver
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)

        // Register our receiver for the ACTION_FOUND intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later require an explicit export flag when registering; this receiver
            // is registered as exported.
            activity?.registerReceiver(mBluetoothReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            activity?.registerReceiver(mBluetoothReceiver, filter)
        }

        AppLogger.logMessage("Bluetooth receiver - register with filter - " + filter)
    }

    /**
     * Applies the secondary style to the right button, only while attached to a context.
     */
    private fun resetRightButtonColor() {
        context?.let { context ->
            rightButton?.let { rightButton ->
                applySecondaryButtonStyle(rightButton)
            }
        }
    }

    /**
     * In the BohaOps flavor the helper checks whether the printer is allowed and its callback
     * opens the result page. Other flavors close the progress dialog, add trays with the given
     * resolution and open the page at once.
     */
    private fun setStatusAndShowResultPage(device: OpsPrinterDevice, headResolution: Int? = null) {
        // Only the first connection result is handled
        var isFirstResult = true
        if (AppFlavor.isBohaOps()) {
            SubWayApplication.helper.checkPrinterAllowed(context, selectedPrinterType?.printerSides,
                device.toPrinterConfig()) {
                if (isFirstResult) {
                    isFirstResult = false
                    showResultPage(ConnectionResultFragment.Mode.NEW, device)
                }
            }
        }
        else {
            ProgressDialogManager.getInstance().dismiss()
            addTrays(device, device.type, headResolution)
            showResultPage(ConnectionResultFragment.Mode.NEW, device)
        }
    }

    /**
     * Opens the list page for the station model once the print service is connected; refreshing
     * there goes through scanTB.
     */
    private fun connectToPrinter(printerType: PrinterType?) {
        bleListFragment =
                BLEListFragment.newInstance(
                        this,
                        PrinterModel.BOHA_STATION,
                        printerType
                )

        bleListFragment?.let {
            childFragmentManager.beginTransaction().setCustomAnimations(R.anim.anim_enter_from_right, R.anim.anim_exit_to_left,
                    R.anim.anim_enter_from_left, R.anim.anim_exit_to_right)
                    .replace(R.id.contentFragment, it, fragmentTag)
                    .addToBackStack(BLEListFragment::class.java.simpleName)
                    .commit()

            connectedDevice = null
        }
    }

    /**
     * Before Android 12 discovery is always cancelled. From 12 on it is cancelled only with the
     * Bluetooth permission; without it nothing happens, isDiscovering keeps its value and the list
     * is not told the scan ended.
     */
    private fun stopDiscovery() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            stopDiscoveryAction()
        } else {
            activity?.let {
                if (PermissionManager.areAllGranted(it, PermissionType.BLUETOOTH.permission)) {
                    stopDiscoveryAction()
                }
            }
        }
    }

    /**
     * Clears the flag and tells the list page the scan ended without waiting for the
     * DISCOVERY_FINISHED broadcast.
     */
    @SuppressLint("MissingPermission")
    private fun stopDiscoveryAction() {
        AppLogger.logMessage("Bluetooth stop discovery action")

        mBluetoothAdapter?.cancelDiscovery()
        isDiscovering = false
        bleListFragment?.scanFinished()
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * e.g. when no list page was ever opened; the error is logged and ignored.
     */
    private fun unregisterReceivers() {
        try {
            activity?.unregisterReceiver(mBluetoothReceiver)
        } catch (e: Exception) {
            AppLogger.logMessage("Bluetooth Receiver - error unregistering receiver - $e")
            e.printStackTrace()
        }
    }
    /**
     * Registered with the activity by registerBroadcastReceivers; onReceive runs on the main
     * thread and reads fragment state such as bleListFragment directly.
     */
    @SuppressLint("MissingPermission")
    private val mBluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

            AppLogger.logMessage("Bluetooth Receiver - onReceive - intent action - ${intent.action}")
            AppLogger.logMessage("Bluetooth Receiver - onReceive - when discovery finds a device - ${device?.address} - ${device?.name} ")
            // A finished discovery ends the scan. For a found device, an intent that carries a
            // device address goes to the label SDK, and this handler returns.
            when (action) {
                // A discovery that ends on its own clears the flag and stops the list's progress,
                // just as stopDiscoveryAction does.
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    isDiscovering = false
                    bleListFragment?.scanFinished()
                }
                BluetoothDevice.ACTION_FOUND -> {

                    // synced is true whenever the found device has an address; the else path runs
                    // only when that address is missing.
                    val synced: Boolean = device?.address != null
                    if (synced) {
                        val glPrinterSDK = PrinterSDKFactory().getGLPrinterSDK()
                        glPrinterSDK.onDeviceFound(intent)
                        return
                    } else {
                        val bleDevice1 = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                        bleDevice1?.let {
                            AppLogger.logMessage("Bluetooth Receiver device from intent BluetoothDevice.EXTRA_DEVICE - ${it.name} - ${it.address}")

                            bleListFragment?.scanStarted()

                            // Before Android 12 the device is added at once. From 12 on it needs
                            // the Bluetooth permission, requested if missing, and connectAction
                            // runs on grant.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                                connectAction(true, it)
                            } else {
                                activity?.let { activity ->
                                    if (PermissionManager.areAllGranted(activity, PermissionType.BLUETOOTH.permission)) {
                                        connectAction(true, it)
                                    } else {
                                        AppLogger.logMessage("Bluetooth Receiver - request bluetooth permission")
                                        runtimePermissionsManager?.requestPermission(PermissionType.BLUETOOTH.permission,
                                            object : PermissionManager.SimplePermissionCallback() {
                                                override fun onPermissionGranted() {
                                                    connectAction(true, it)
                                                }
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    // The other registered actions, discovery started and ACL connected, are only
                    // logged.
                    Log.e("Bluetooth state", action.toString())
                    AppLogger.logMessage("Bluetooth Receiver action - $action")
                }
            }
        }

        // Adds the device to the list page and records its address with the SDK from
        // getGLPrinterSDK; the name is logged only when synced and non-empty.
        @SuppressLint("MissingPermission")
        private fun connectAction(synced: Boolean, device: BluetoothDevice) {
            if (synced && (!device.name.isNullOrEmpty())) {
                    AppLogger.logMessage("Bluetooth Receiver connectAction - ${device.name} - ${device.address}")
            }

            bleListFragment?.addDevice(OpsPrinterDevice(device), true)

            val glPrinterSDK = PrinterSDKFactory().getGLPrinterSDK()
            glPrinterSDK.addDiscoveredDevice(device.address)
        }
    }

    /**
     * Implemented by PrinterSettingsViewModel, which onCreate assigns. onContinue follows a SETUP
     * save, onDeviceConnected follows a save or reconnect, and onPrintDialogCancelClicked follows
     * cancel, closing on back, or a failed station probe.
     */
    interface PrinterDialogParentFragmentListener {
        fun onContinue()
        fun onDeviceConnected(opsPrinterDevice : OpsPrinterDevice)
        fun onPrintDialogCancelClicked()
    }

    /**
     * Turns an SDK reply into a result page. autoCut true counts as success and anything else,
     * null included, shows a warning whose text depends on wifi. On success trays are added up to
     * printerSides, the firmware flag is copied from printed, and the page opens in RECONNECT or
     * NEW per reconnect.
     */
    fun insertDevice(context: Context, printer: OpsPrinterDevice, reconnect: Boolean?, printerResponse: LabelSettings?, wifi: Boolean) {
        ProgressDialogManager.getInstance().dismiss()
        if (printerResponse?.autoCut == true) {

            // With no selected type the count is null and no trays are added.
            val printerCount = selectedPrinterType?.printerSides?.toInt()
            if (printerCount != null) {
                var i = 0
                // Both bounds stop the loop; e.g. printerSides 2 with no trays adds two, and with
                // one tray adds one.
                while (i < printerCount && printer.trays.size < printerCount) {
                    // Head resolution defaults to 300 for high-resolution models and 203
                    // otherwise. A non-null printerResponse.count replaces that default on the
                    // tray.
                    var headResolution = if (PrinterModelChecks.isBohaUsbOrStation(printer.type)) 300 else 203
                    val devType = printer.type
                    // For these two type strings the device takes its type from footer and a name
                    // chosen by wifi, while devType keeps the type read at the start of this pass
                    // for the tray.
                    if (devType == "ZEBRA_WIFI" || devType == "ZEBRA_BLUETOOTH") {
                        val name = if (wifi) {
                            OpsPrinterDevice.getNameFromType(context, devType)
                        } else {
                            OpsPrinterDevice.getDefaultNameFromType(context, devType)
                        }
                        printer.type = printerResponse.footer
                        printer.deviceName = name
                    }

                    printer.trays.add(OpsPrinterDevice.Tray(printer.deviceAddress, true, LabelType.DIECUT,
                        trayType = devType, headResolution = printerResponse.count ?: headResolution))
                    i++
                }
            }
            // Set the status for products that need a firmware update
            printer.needsFirmwareUpdate = printerResponse.printed
            if (reconnect == true) {
                showResultPage(ConnectionResultFragment.Mode.RECONNECT, printer)
            } else {
                showResultPage(ConnectionResultFragment.Mode.NEW, printer)
            }
        } else {
            if (wifi) {
                showAlertDialog(context.getString(R.string.warning),
                    context.getString(R.string.could_not_connect, selectedPrinterType?.printerName))
            } else {
                showAlertDialog(context.getString(R.string.warning),
                    context.getString(R.string.could_not_connect_bluetooth, selectedPrinterType?.printerName))
            }
        }
    }

    /**
     * Closes the progress dialog first, then shows a one-button alert; nothing is shown once
     * detached from the activity.
     */
    internal fun showAlertDialog(title : String, message : String) {
        ProgressDialogManager.getInstance().dismiss()
        activity?.let {
            val builder = AlertDialog.Builder(it)
            with(builder) {
                setTitle(title)
                setMessage(String.format(message))
                setPositiveButton(it.getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                }
                show()
            }
        }
    }

    /**
     * RECONNECT stores the device as connected and notifies the bus, the listener and the
     * connection page without changing pages, closing the dialog only when isContinueAfterConnect
     * is set. NEW and EDIT push a result page; a null device in RECONNECT only closes the progress
     * dialog.
     */
    internal fun showResultPage(mode: ConnectionResultFragment.Mode, device: OpsPrinterDevice?) {
        ProgressDialogManager.getInstance().dismiss()
        if (mode == ConnectionResultFragment.Mode.RECONNECT) {
            device?.let {
                context?.let { context ->
                    it.connectionStatus = "CONNECTED"
                    // The context is needed only for the database write; without one the
                    // notifications below still run.
                    AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().insert(it)
                }
                // Update any printer settings pages so they are aware of printer changes
                MainBus.instance?.post(PrinterEvent())

                // Alert printer fragments of the connected device
                printerConnectionDialogListener?.onDeviceConnected(it)

                // Load the connected printers page, with the updated status of the printers
                connectionSettingsFragment?.reloadPairedDevices()

                // Dismiss if the dialog should close after connecting
                if (printerSettingsViewModel.isContinueAfterConnect) {
                    dialog?.dismiss()
                }
            }
        } else {
            activity?.let { activity ->
                connectionResultFragment = ConnectionResultFragment.newInstance(selectedPrinterType, device, mode, this@PrinterDialogParentFragment)

                // The result page keeps the device, and the DONE press in onClick reads it back
                // through connectionResultFragment.printerDevice.
                connectionResultFragment?.let {
                    childFragmentManager.beginTransaction().setCustomAnimations(R.anim.anim_enter_from_right, R.anim.anim_exit_to_left,
                        R.anim.anim_enter_from_left, R.anim.anim_exit_to_right)
                        .replace(R.id.contentFragment, it, fragmentTag)
                        .addToBackStack(ConnectionResultFragment::class.java.simpleName)
                        .commit()

                    connectedDevice = null
                }
            }
        }
    }
}
