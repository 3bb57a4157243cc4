/*
 * Hosts the scale setup screen: on creation it shows either a connection-settings fragment or,
 * when launched with an address extra, a connection-result fragment in edit mode. The fragments
 * get this activity as their ScaleController and call back into it. Most callbacks forward to
 * ScaleViewModel; the rest swap fragments into the content container or change the title and
 * refresh button. A connection attempt shows a progress dialog, and connectionEventObserver then
 * closes it, shows the result fragment or an error dialog, and posts a ScaleHolder event on
 * MainBus. Back presses pop the top fragment's child back stack before falling back to the
 * activity's default handling.
 */
package com.bridabex.goops.scale

import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.bus.MainBus
import app.config.AppConstants
import app.connection.ConnectionState
import app.connection.ScaleDevice
import app.events.ScaleHolder
import scale.ScaleViewModel
import app.scale.ViewModelFactory
import app.scale.ble.ScaleBleListFragment
import app.scale.ble.ScaleConnectionResultFragment
import app.scale.ble.ScaleConnectionSettingsFragment
import com.bridabex.goops.AnimResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.scale.entities.Scale
import com.bridabex.goops.scale.entities.ScaleModel
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import di.DependencyProvider

class ScaleActivity : AppCompatActivity(), ScaleController {

    companion object {
        /**
         * The tags name each fragment added to the manager; SCALE_EDIT is the intent extra key
         * that onCreate reads for the address of a scale to edit.
         */
        const val CONNECTION_SETTINGS_TAG = "CONNECTION_SETTINGS_TAG"
        const val CONNECTION_RESULT_TAG = "CONNECTION_RESULT_TAG"
        const val SCALE_LIST_TAG = "SCALE_LIST_TAG"
        const val SCALE_EDIT = "SCALE_EDIT"
    }

    /**
     * These views are looked up in onCreate and stay null before it, so every use goes through
     * safe calls.
     */
    private var backButton: ImageButton? = null
    private var refreshButton: ImageView? = null
    private var connectionSettingsFragment: ScaleConnectionSettingsFragment? = null
    private var connectionResultFragment: ScaleConnectionResultFragment? = null
    private var scaleListFragment: ScaleBleListFragment? = null
    private var pageNameView: TextView? = null
    private var viewModel: ScaleViewModel? = null
    /**
     * Holds the model last passed to saveScaleModel.
     */
    private var selectedScaleModel: ScaleModel? = null
    /**
     * Non-null only when the launching intent carried the SCALE_EDIT extra; onCreate uses it to
     * choose the first fragment.
     */
    private var scaleEditAddress: String? = null

    /**
     * Null when the device has no Bluetooth adapter; isBluetoothAvailable reports that case to the
     * user.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * Constructs and displays the fragment for ble scale connection
     */
    private fun showConnectionSettings() {
        val transaction: FragmentTransaction
        // The fragment receives this activity so it can call back through ScaleController.
        connectionSettingsFragment = ScaleConnectionSettingsFragment.newInstance(this)
        connectionSettingsFragment?.let {
            transaction = supportFragmentManager.beginTransaction()
            // Added without a back stack entry, so it stays as the bottom layer beneath the
            // fragments pushed later.
            transaction.add(ResourceIds.contentFragment, it, CONNECTION_SETTINGS_TAG)
            transaction.commit()
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Attached in connectToDevice to scaleStatus; every emitted state closes the progress dialog
     * first, whatever the outcome.
     */
    private val connectionEventObserver: Observer<ConnectionState> = Observer { connectionEvent ->
        ProgressDialogManager.getInstance().dismiss()
        if (connectionEvent is ConnectionState.ConnectionSuccess) {
            // On success the message serves as the device address: the scale is removed from the
            // view model by it, and the same value opens the result fragment in NEW mode.
            connectionEvent.message?.let {
                viewModel?.removeScale(it)
            }
            showConnectionResult(ScaleConnectionResultFragment.ConnectMode.NEW, connectionEvent.message)
        } else if (connectionEvent is ConnectionState.ConnectionFail) {
            // On failure the message is looked up as a scale address; an unknown address gives a
            // null name in the error text, and a null message shows no dialog.
            connectionEvent.message?.let {
                val scale = viewModel?.findScale(it)
                showConnectionError(scale?.deviceName)
            }
        }
        // Posted after every state, including states that are neither success nor failure.
        MainBus.instance?.let {
            it.post(ScaleHolder())
        }
    }

    /**
     * Attached in cancelOperations; each device from scaleEvents is converted to a Scale and added
     * to the list fragment, if one has been created.
     */
    private val deviceObserver: Observer<ScaleDevice> = Observer { device ->
        scaleListFragment?.addDevice(Scale.fromScaleDevice(device), false)
    }

    /**
     * Displays an alert dialog on connection error
     * @param scaleName name of scale
     */
    private fun showConnectionError(scaleName: String?) {
        // Dismissed again so the alert never appears over a progress dialog.
        ProgressDialogManager.getInstance().dismiss()
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(StringResources2.warning))
        val messageTemplate =
            getString(StringResources2.could_not_connect_scale, scaleName)
        val message = messageTemplate
        builder.setMessage(message)
        builder.setPositiveButton(getString(StringResources2.ok)) { dialogInterface, which ->
            dismissErrorDialog(
                dialogInterface,
                which
            )
        }
        builder.show()
    }

    private fun dismissErrorDialog(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }

    /**
     * Constructs and displays the fragment for ble scale connection result
     */
    private fun showConnectionResult(connectMode: ScaleConnectionResultFragment.ConnectMode, deviceAddress: String?) {
        val transaction: FragmentTransaction
        connectionResultFragment =
            ScaleConnectionResultFragment.newInstance(deviceAddress, connectMode, this)
        connectionResultFragment?.let {
            transaction = supportFragmentManager.beginTransaction()
            // The first pair animates this transaction's enter and exit; the second pair runs when
            // the back stack entry is popped.
            transaction.setCustomAnimations(
                AnimResources.anim_enter_from_right,
                AnimResources.anim_exit_to_left,
                AnimResources.anim_enter_from_left,
                AnimResources.anim_exit_to_right
            )
            transaction.add(ResourceIds.contentFragment, it, CONNECTION_RESULT_TAG)
            // The back stack entry lets a back press remove this fragment and return to the one
            // beneath.
            transaction.addToBackStack(ScaleConnectionResultFragment::class.java.simpleName)
            transaction.commit()
        }
    }

    override fun getAllScales(): List<Scale>? {
        return viewModel?.allScales()
    }

    /**
     * Returns true only when an adapter exists and is enabled; each failing case also shows its
     * own toast.
     */
    override fun isBluetoothAvailable(): Boolean {
        var ok = true
        if (bluetoothAdapter == null) {
            Toast.makeText(this, getString(StringResources2.bluetooth_not_supported), Toast.LENGTH_LONG).show()
            ok = false
        } else if (!bluetoothAdapter!!.isEnabled) {
            Toast.makeText(this, getString(StringResources2.bluetooth_is_not_enabled), Toast.LENGTH_LONG).show()
            ok = false
        }
        return ok
    }

    override fun changePageName(newTitle: String) {
        pageNameView?.text = newTitle
    }

    override fun connectToDevice(device: Scale?, reconnectTrue: Boolean?) {
        // The observer is attached before connectScale runs and stays bound to this activity's
        // lifecycle.
        viewModel?.scaleStatus?.observe(this, connectionEventObserver)
        ProgressDialogManager.getInstance().showDialog(
            supportFragmentManager,
            getString(StringResources2.str_connecting),
            false
        )

        viewModel?.connectScale(device)
    }

    override fun deleteScale(scaleTypeId: String?) {
        scaleTypeId?.let {
            // Looks up the model type by id and, if it has a type name, sets the page title from
            // the configure string formatted with that name.
            viewModel?.getScaleModelType(it)?.let { scaleModel ->
                scaleModel.typeName?.let { name ->
                    val template = getString(StringResources2.configure)
                    // If the template holds one %s, the type name replaces it.
                    val result = String.format(template, name)
                    changePageName(result)
                }
            }
        }
    }

    override fun disconnectScale(device: Scale) {
        // Takes the same path as a connection: progress dialog, observer and connectScale, with
        // the reconnect flag false.
        connectToDevice(device, false)
    }

    override fun loadScales(): List<ScaleModel>? {
        return viewModel?.sortedScaleModels()
    }

    override fun getScaleModels(): List<Scale>? {
        return viewModel?.pairedScales()
    }

    override fun reset() {
        // Restores the default title and hides the refresh button, which refresh shows and
        // stopScan hides again.
        changePageName(getString(StringResources2.scale_connections))
        refreshButton?.visibility = View.INVISIBLE
    }

    override fun refresh() {
        refreshButton?.visibility = View.VISIBLE
    }

    override fun saveScaleModel(scaleModel: ScaleModel?) {
        selectedScaleModel = scaleModel
        // A new list fragment is created on each call with the STARSCALEBLE constant and the
        // chosen model, then pushed with the same animations and back stack entry as the result
        // fragment.
        scaleListFragment =
            ScaleBleListFragment.newInstance(this, AppConstants.ScaleModel2.STARSCALEBLE, scaleModel)
        scaleListFragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                AnimResources.anim_enter_from_right,
                AnimResources.anim_exit_to_left,
                AnimResources.anim_enter_from_left,
                AnimResources.anim_exit_to_right
            )
            transaction.add(ResourceIds.contentFragment, it, SCALE_LIST_TAG)
            transaction.addToBackStack(ScaleBleListFragment::class.java.simpleName)
            transaction.commit()
        }
    }

    override fun saveScales(scales: List<Scale>) {
        viewModel?.saveScales(scales)
    }

    override fun selectScale(scale: Scale) {
        viewModel?.addScale(scale)
    }

    override fun startScan() {
        viewModel?.refreshScale()
    }

    override fun stopScan() {
        refreshButton?.visibility = View.INVISIBLE
    }

    override fun cancelOperations() {
        // Starts forwarding discovered devices to the list fragment through deviceObserver, then
        // calls zeroScale on the view model.
        viewModel?.scaleEvents?.observe(this, deviceObserver)
        viewModel?.zeroScale()
    }

    override fun updateScale(device: Scale?) {
        // A null device passes a null address to the result fragment.
        showConnectionResult(
            ScaleConnectionResultFragment.ConnectMode.EDIT,
            device?.deviceAddress
        )
    }

    override fun getModelsByName(name: String?): List<Scale>? {
        return viewModel?.getScalesByModel(name)
    }

    override fun dismiss() {
        // Only the settings fragment is dismissed directly; the references are cleared and finish
        // ends the activity.
        connectionSettingsFragment?.dismiss()
        connectionSettingsFragment = null
        connectionResultFragment = null
        scaleListFragment = null
        finish()
    }

    override fun setScaleActive(scale: Scale?, deleteDevice: Boolean) {
        // The bus event is posted before the view model updates the connection state for the
        // scale's address.
        MainBus.instance?.let {
            it.post(ScaleHolder())
        }
        viewModel?.updateConnectionState(scale?.deviceAddress, deleteDevice)
    }

    override fun findScale(address: String): Scale? {
        return viewModel?.findScale(address)
    }

    override fun findScaleModel(id: String?): ScaleModel? {
        return viewModel?.getScaleModel(id)
    }

    override fun onBackPressed() {
        overridePendingTransition(AnimResources.fade_in, AnimResources.fade_out)
        // Only the last fragment is checked: with child count 2 one entry is popped and the
        // activity stays; with 1 or 0 the default handling runs, popping the activity back stack
        // or finishing.
        val fragments = supportFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            val fragment = supportFragmentManager.fragments[fragments.lastIndex]
            val fragmentInside = fragment.childFragmentManager
            if (fragmentInside.backStackEntryCount > 1) {
                fragmentInside.popBackStack()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_scale)
        backButton = findViewById(ResourceIds.dialogBack)
        refreshButton = findViewById(ResourceIds.refresh)
        pageNameView = findViewById(ResourceIds.pageNameText)
        val viewModelFactory =
            ViewModelFactory(application)
        // A provider scoped to this activity returns the same ScaleViewModel across configuration
        // changes; the factory supplies the application.
        viewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(ScaleViewModel::class.java)
        intent.extras?.let { bundle ->
            bundle.getString(SCALE_EDIT)?.let { extra ->
                scaleEditAddress = extra
            }
        }
        backButton?.setOnClickListener {
            onBackClicked(it)
        }
        // getDefaultAdapter returns null on devices without Bluetooth.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (scaleEditAddress == null) {
            showConnectionSettings()
        } else {
            showConnectionResult(ScaleConnectionResultFragment.ConnectMode.EDIT, scaleEditAddress)
        }
    }
}
