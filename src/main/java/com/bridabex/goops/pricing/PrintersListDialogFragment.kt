/*
 * Shows a full-screen Compose dialog that lists printers and connects the one the user picks,
 * choosing a vendor SDK call from the device's type string. The view model drives the flow:
 * onCreate observes its dismiss, busy, edit and selected-printer streams, and each selection
 * reaches onPrinterTypeSelected. Each connect branch shows a progress dialog, builds a
 * LabelPrinterConfig and passes the resulting LabelSettings to connectAndSaveDevice. That method
 * treats autoCut == true as success: it fills missing trays, stores the device and resubscribes
 * its listener. Any other result ends in a warning dialog or a toast.
 */
package com.bridabex.goops.pricing

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.bus.MainBus
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.pricing.viewmodel.PrintersListDialogViewModel
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrinterDialogParentFragment
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.printer.settings.manager.PathfinderSettingsManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.utilities.Utilities
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import dagger.hilt.android.AndroidEntryPoint
import events.PrinterConnectedEvent
import app.label7.PrinterConfig as LabelPrinterConfig
import app.label7.LabelSettings
import app.printers.ui.PrintersListMobile
import app.printer2.PrinterConfig
import app.printer2.PrinterModelChecks

@AndroidEntryPoint
class PrintersListDialogFragment : PricingSecondaryHiltBase() {

   /**
    * Scoped to this fragment, while the workflow model below is shared with the host activity and
    * outlives this dialog.
    */
   private val printersListViewModel by viewModels<PrintersListDialogViewModel>()
   private val workflowViewModel by activityViewModels<PricingWorkflowViewModel>()
   companion object {

      // Takes no arguments, so the fragment carries no Bundle state.
      fun create(): PrintersListDialogFragment {

         return PrintersListDialogFragment()
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // The list model gets the activity's workflow model before any of the observers below are
      // registered.
      printersListViewModel.initialize(workflowViewModel)
      // Observers use the fragment itself as lifecycle owner, so they stay active from onCreate
      // until the fragment is destroyed; a null message is ignored.
      printersListViewModel.dismissEvent.observe(this) { message ->
         if (message != null) dialog?.dismiss()
      }
      // The progress dialog shown here lives in childFragmentManager and is shared through the
      // ProgressDialogManager singleton, which the connect paths also dismiss.
      printersListViewModel.isBusy.observe(this) { busy ->
         if (busy){
            ProgressDialogManager.getInstance().showDialog(
               childFragmentManager,
               getString(R.string.str_connecting)
            )
         }else{
            ProgressDialogManager.getInstance().dismiss()
         }
      }
      // A null printer still opens the setup dialog, with a null address.
      printersListViewModel.editEvents.observe(this) { printer ->
         PrinterDialogParentFragment
            .newInstance(PrinterDialogParentFragment.Mode.SETUP, printer?.deviceAddress)
            .show(childFragmentManager, PrinterDialogParentFragment::class.java.simpleName)
      }
      // Null selections are forwarded too; onPrinterTypeSelected returns early for them.
      printersListViewModel.selectedPrinter.observe(this) { printerDevice ->
         onPrinterTypeSelected(printerDevice)
      }
   }

   /**
    * Success means printerResponse?.autoCut == true, so a null response counts as failure; isWifi
    * only chooses which failure text is shown.
    */
   private fun connectAndSaveDevice(
      context: Context,
      printerDevice: OpsPrinterDevice,
      printerResponse: LabelSettings?,
      isWifi: Boolean
   ) {
      // Dismissed first so that neither the success path nor the warning path leaves the spinner
      // on screen.
      ProgressDialogManager.getInstance().dismiss()
      val printerType: PrinterType? = printersListViewModel.getPrinterType(printerDevice)
      if (printerResponse?.autoCut == true) {
         // Trays are topped up to printerSides, and no trays are added when the printer type is
         // unknown. Example: with sides = 2 and one existing tray, the first pass adds a tray
         // (size 1 < 2), and the second pass sees size 2 and adds nothing.
         printerType?.printerSides?.toInt()?.let { sides ->
            for (i in 0 until sides) {
               if (printerDevice.trays.size < sides) {
                  val baseCount =
                     if (PrinterModelChecks.isBohaUsbOrStation(printerDevice.type)) 300 else 203
                  printerDevice.trays.add(
                     OpsPrinterDevice.Tray(
                        printerDevice.deviceAddress, true,
                        PrinterConfig.LabelType.DIECUT,
                        trayType = printerDevice.type,
                        headResolution = printerResponse.count ?: baseCount
                     )
                  )
               }
            }
         }
         // The firmware flag is copied from the response's printed field.
         printerDevice.needsFirmwareUpdate = printerResponse.printed
         printerDevice.connectionStatus = "CONNECTED"
         // The device is stored with its trays and CONNECTED status before the listener is
         // resubscribed for it.
         AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().insert(printerDevice)
         printersListViewModel.resubscribePrinterListener(printerDevice)
      } else {
         // The printer name may be null when getPrinterType found no type.
         if (isWifi) {
            showAlertDialog(
               context.getString(R.string.warning),
               context.getString(R.string.could_not_connect, printerType?.printerName)
            )
         } else {
            showAlertDialog(
               context.getString(R.string.warning),
               context.getString(
                  R.string.could_not_connect_bluetooth,
                  printerType?.printerName
               )
            )
         }
      }
   }

   /**
    * Does nothing when the fragment has no activity, but the progress dialog is dismissed either
    * way.
    */
   private fun showAlertDialog(title: String, message: String) {
      ProgressDialogManager.getInstance().dismiss()
      activity?.let { activity ->
         AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(String.format(message))
            .setPositiveButton(activity.getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .show()
      }
   }

   /**
    * Unknown type strings match no branch and do nothing; a detached fragment returns before any
    * work.
    */
   fun onPrinterTypeSelected(printerDevice: OpsPrinterDevice?) {
      val context = context ?: return

      // Looked up before the null check, so getPrinterType can receive null.
      val selectedPrinterType = printersListViewModel.getPrinterType(printerDevice)
      if (printerDevice == null) return
      when (printerDevice.type) {
         "TELREVIO_PATHFINDER_6140" -> {
            // The try is an expression: it yields the connect result, or LabelSettings(false) when
            // an exception is thrown, so a crash in the SDK becomes an ordinary failure in the
            // second block.
            Utilities.runInBackgroundForResult({
               ProgressDialogManager.getInstance().showDialog(
                  childFragmentManager,
                  getString(R.string.str_connecting),
                  false
               )
               val config = LabelPrinterConfig(
                  printerDevice.deviceName,printerDevice.deviceAddress,
                  null,"TELREVIO_PATHFINDER_6140",null,
                  null,ArrayList(), null
               )
               try {
                  val adPrinterSDK = PrinterSDKFactory().getADPrinterSDK()
                  // Barcode types saved for this device address are sent along with the connect
                  // call.
                  val barcodeTypes = PathfinderSettingsManager.getSelectedBarcodeTypes(config.deviceAddress)
                  adPrinterSDK.connect(context, config, barcodeTypes)
               } catch (e: Exception) {
                  LabelSettings(false)
               }
            }, { settingsData, res ->
               val status = if (settingsData?.autoCut == true) "CONNECTED" else "DISCONNECTED"
               printerDevice.connectionStatus = status

               // The row's syncStatus is reset to 0 and autoConnect to false whether or not
               // the connection succeeded.
               AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().updateDevice(
                  address = printerDevice.deviceAddress,
                  connectionStatus = status,
                  updatedDateLong = Utilities.currentTimestamp(),
                  syncStatus = 0,
                  autoConnect = false
               )
               // The device is saved before the event is posted and before the Pathfinder settings
               // are applied to it.
               if (settingsData?.autoCut == true) {
                  connectAndSaveDevice(context, printerDevice, settingsData, false)
                  MainBus.instance?.post(PrinterConnectedEvent())
                  PathfinderSettingsManager.applySettings(printerDevice)
               } else {
                  printerDevice.connectionStatus = "DISCONNECTED"
                  // Context is checked again because the fragment may have detached while
                  // connecting; if it has, no dialog is shown.
                  this.context?.let {
                     showAlertDialog(
                        it.getString(R.string.warning),
                        it.getString(
                           R.string.could_not_connect_bluetooth,
                           selectedPrinterType?.printerName
                        )
                     )
                  }
               }
            })
         }

         "ADTP" -> {
            // Nothing to do once the fragment is detached
            this.context ?: return
            ProgressDialogManager.getInstance().showDialog(
               childFragmentManager,
               getString(R.string.str_connecting),
               false
            )
            // Unlike the other branches, this config passes an empty string as the third argument
            // and 9100 as the last.
            val config = LabelPrinterConfig(
               printerDevice.deviceName,printerDevice.deviceAddress,
               "","ADTP",null,
               null,ArrayList(), 9100
            )
            val adPrinterSDK = PrinterSDKFactory().getADPrinterSDK()
            // On success the stored row is updated to CONNECTED before connectAndSaveDevice
            // inserts the device. Failure shows a toast here rather than a dialog.
            val onSettingsLoaded: (LabelSettings?) -> Unit = { settingsData ->
               if (settingsData?.autoCut ==true){
                  ProgressDialogManager.getInstance().dismiss()
                  AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().updateDevice(
                     address = printerDevice.deviceAddress,
                     connectionStatus = "CONNECTED",
                     updatedDateLong = Utilities.currentTimestamp(),
                     syncStatus = 0,
                     autoConnect = false
                  )
                  MainBus.instance?.post(PrinterConnectedEvent())
                  connectAndSaveDevice(context, printerDevice, settingsData, false)
               }else{
                  ProgressDialogManager.getInstance().dismiss()
                  Toast.makeText(activity,getString(R.string.no_ip_printers_found),Toast.LENGTH_SHORT).show()
               }
            }
            // This connect overload takes a context and the callback.
            adPrinterSDK.connect(context, config, onSettingsLoaded)
         }

         "AVERYDENNISONBIXOLON" -> {
            ProgressDialogManager.getInstance().showDialog(
               childFragmentManager,
               getString(R.string.str_connecting),
               false
            )
            val config = LabelPrinterConfig(
               printerDevice.deviceName,printerDevice.deviceAddress,
               null,"AVERYDENNISONBIXOLON",null,
               null,ArrayList(), 9100
            )
            val adPrinterSDK = PrinterSDKFactory().getADPrinterSDK()
            // The parameter is non-null here, and connect has no try/catch around it.
            val onSettingsLoaded: (LabelSettings) -> Unit = { printerResponse ->
               ProgressDialogManager.getInstance().dismiss()

               if (printerResponse.autoCut ==true){
                  // Called only when autoCut is true, so the isWifi = true argument never reaches
                  // a failure message.
                  connectAndSaveDevice(context, printerDevice, printerResponse, true)
               }else{
                  this@PrintersListDialogFragment.context?.let {
                     showAlertDialog(
                        it.getString(R.string.warning),
                        it.getString(
                           R.string.could_not_connect,
                           selectedPrinterType?.printerName
                        )
                     )
                  }
               }
            }
            // This overload takes no context.
            adPrinterSDK.connect(config, onSettingsLoaded)
         }

         "AVERYDENNISONBLE" -> {
            // Follows the Pathfinder flow, but without barcode types, the row update, the
            // connected event or a settings step.
            Utilities.runInBackgroundForResult({
               ProgressDialogManager.getInstance().showDialog(
                  childFragmentManager,
                  getString(R.string.str_connecting),
                  false
               )
               val config =LabelPrinterConfig(
                  printerDevice.deviceName,printerDevice.deviceAddress,
                  null,"AVERYDENNISONBLE",null,
                  null,ArrayList(), null
               )

               try {
                  val adPrinterSDK = PrinterSDKFactory().getADPrinterSDK()
                  adPrinterSDK.connect(context, config)
               } catch (e: Exception) {
                  LabelSettings(false)
               }
            }, { settingsData, res ->
               val status = if (settingsData?.autoCut == true) "CONNECTED" else "DISCONNECTED"
               // connectionStatus is changed only on success; on failure it keeps its previous
               // value.
               if (settingsData?.autoCut == true ) {
                  printerDevice.connectionStatus = status
                  connectAndSaveDevice(context, printerDevice, settingsData, false)
               } else {
                  this.context?.let {
                     showAlertDialog(it.getString(R.string.warning),
                        it.getString(R.string.could_not_connect_bluetooth,selectedPrinterType?.printerName))
                  }
               }
            })
         }

         "EMULATOR" -> {
            // Skips any SDK connection and goes straight to the save path.
            connectAndSaveDevice(context,printerDevice, LabelSettings(true),false)
         }
      }
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View? {
      // The title feature must be requested before the dialog's content is set, and the fragment
      // sets that content after this view is returned.
      dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
      val viewToDisplay = ComposeView(requireContext()).apply {
         setContent {
            // Both branches make the same call, so tablets and phones currently render the same
            // list.
            if (SubWayApplication.isTablet) {
               PrintersListMobile(
                  printers = printersListViewModel.devices,
                  actions = printersListViewModel,
                  printerErrors = printersListViewModel.deviceErrors.mapNotNull { (address, error) -> address?.let { it to error } },
                  printerFirmwareVersions = emptyMap()
               )
            } else {
               PrintersListMobile(
                  printers = printersListViewModel.devices,
                  actions = printersListViewModel,
                  printerErrors = printersListViewModel.deviceErrors.mapNotNull { (address, error) -> address?.let { it to error } },
                  printerFirmwareVersions = emptyMap()
               )
            }
         }
      }
      return viewToDisplay
   }

   override fun onStart() {
      super.onStart()
      // Runs after super.onStart, when the dialog window exists. It stretches the window to full
      // screen and clears the default background so the Compose content draws edge to edge.
      dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
      dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
   }

}
