/*
 * Base activity that ties printer and scale view models to the activity lifecycle and reacts to
 * Bluetooth enable results. onCreate must run before anything else, because the printer view model
 * is a lateinit field used by the listener methods, onStart and onStop. USB and Bluetooth
 * receivers are registered in onStart and removed in onStop, so they are active only between those
 * two calls. Each start also asks for a printer connection with a callback that ignores its
 * arguments.
 */
package com.bridabex.goops.views.activities

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.printflow.factory.PrinterSettingsViewModelFactory
import scale.ScaleViewModel
import app.scale.ViewModelFactory
import com.bridabex.goops.StringResources2
import com.bridabex.goops.helpers.PrinterListenerSubscriber
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrinterDialogParentFragment
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.subventory.SubWayApplication
import di.DependencyProvider

open class BluetoothPrinterActivity : OpsBaseActivity(), PrinterListenerSubscriber {

    private val settingsViewModelDelegate: Lazy<PrinterSettingsViewModel> =
        viewModels<PrinterSettingsViewModel>()
    private lateinit var printerSettingsViewModel: PrinterSettingsViewModel

    /**
     * Nullable because it is set only in onCreate; the receiver calls on it are skipped while it
     * is null.
     */
    private var zenraLia : ScaleViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize ViewModels using factory
        val scaleFactory = PrinterSettingsViewModelFactory(
            SubWayApplication.getAppContext(),
            SubWayApplication.getPrinterConnectionStatusRepository()
        )
        val scaleProviders = ViewModelProvider(this, scaleFactory)
        // The factory supplies the application context and the connection status repository. The
        // provider then returns the same instance for this activity across configuration changes.
        printerSettingsViewModel = scaleProviders.get(
            PrinterSettingsViewModel::class.java
        )


        val sV = ViewModelFactory(DependencyProvider.getApplication(this))
        val viewModelProviders = ViewModelProvider(this, sV)
        // The scale view model comes from a separate factory built from the application obtained
        // through DependencyProvider.
        zenraLia = viewModelProviders.get(ScaleViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun subscribePrinterListener(printer: OpsPrinterDevice?) {
        printerSettingsViewModel.subscribePrinterListener(printer)
    }

    override fun unsubscribePrinterListener() {
        printerSettingsViewModel.unsubscribePrinterListener()
    }

    override fun onConnectionChanged(isConnected: Boolean) {
    }

    override fun onStart() {
        super.onStart()
        printerSettingsViewModel.registerUsbReceiverIfNeeded()

        zenraLia?.registerBluetoothReceiver()

        printerSettingsViewModel.requestPrinterConnection(
            this
        ) { _, _ -> }
    }

    override fun onStop() {
        super.onStop()
        printerSettingsViewModel.cleanupUsbReceiver()

        zenraLia?.unregisterBluetoothReceiver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 2, RESULT_OK opens printer settings in setup mode. Any other result
        // shows a short Bluetooth-not-enabled toast.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                showPrinterSettings(PrinterDialogParentFragment.Mode.SETUP)
            } else {
                Toast.makeText(
                    this,
                    StringResources2.bluetooth_is_not_enabled,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Request code 4 follows the same pattern, but on success it retries the scale connection.
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                retryAfterBluetoothEnabled()
            } else {
                Toast.makeText(
                    this,
                    StringResources2.bluetooth_is_not_enabled,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /** Bluetooth was switched on for the scale (request code 4): connect to the scale again. */
    private fun retryAfterBluetoothEnabled() {
        popupConnectToBluetoothScale()
    }

}
