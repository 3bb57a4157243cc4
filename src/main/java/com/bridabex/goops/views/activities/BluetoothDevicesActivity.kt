/*
 * Lists paired Bluetooth devices plus unpaired ones found by a discovery scan, and opens a printer
 * port to the device the user taps through a bound GpPrintService. onCreate fills the list from
 * bonded devices, binds the service and registers the printer-status receiver; onStart registers
 * the discovery receiver and starts a scan, which onStop cancels. connectToDevice does nothing
 * until PrinterServiceConnection has set mGpService. The saved MAC address is retried when the
 * service connects, on every resume, and after the user turns Bluetooth on. The address is saved
 * and the activity closed only when a status broadcast reports the state logged as Valid.
 */
package com.bridabex.goops.views.activities

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import com.gprinter.aidl.GpService
import com.gprinter.command.GpCom
import com.gprinter.service.GpPrintService
import com.bridabex.goops.R
import com.bridabex.goops.adapters.BluetoothDevicesAdapter
import com.bridabex.goops.entity.SubBluetoothDevice
import com.bridabex.goops.utilities.AppSharedPreferences

class BluetoothDevicesActivity : AppCompatActivity(), BluetoothDevicesAdapter.OnDeviceClickedListener {
    /**
     * Kept so onDestroy can unbind the same connection object that was bound.
     */
    private var conn: PrinterServiceConnection? = null
    /**
     * Null before binding completes and after the service disconnects; every call made through it
     * is skipped while it is null.
     */
    private var mGpService: GpService? = null
    private var devicesAdapter: BluetoothDevicesAdapter? = null
    private val mTag = "TAG_SubOps"
    /**
     * The adapter holds this same list, so paired devices and later discovery results are both
     * appended to it.
     */
    private var deviceList = ArrayList<SubBluetoothDevice>()
    private var mBluetoothAdapter: BluetoothAdapter? = null
    /**
     * Never changed here, so each connection attempt closes and reopens the same port index 0.
     */
    private var mPrinterIndex = 0
    /**
     * Set only after openPort returns SUCCESS; the status receiver later saves whatever it holds.
     */
    private var currentDeviceMacAddress = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bluetooth_devices)
        // The device list must be filled and the adapter created before discovery can append to
        // them.
        setupBluetoothDevices()
        connection()
        registerBroadcastReceivers()
    }

    override fun onStart() {
        super.onStart()
        // The receiver is registered before the scan starts so that no ACTION_FOUND broadcast is
        // missed.
        registerBluetoothReceiver()
        discoverDevices()
    }

    override fun onResume() {
        super.onResume()
        checkConnectivity()
    }

    override fun onStop() {
        super.onStop()
        mBluetoothAdapter?.cancelDiscovery()
        // Pairs with the registration in onStart, so each start and stop cycle registers the
        // receiver exactly once.
        unregisterReceiver(mFindBluetoothReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        conn?.let { unbindService(it) }
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // the exception is caught and logged, so teardown is not interrupted.
        try {
            unregisterReceiver(mPrinterStatusBroadcastReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    private fun setupBluetoothDevices() {
        // getDefaultAdapter returns null when the device has no Bluetooth; the list then stays
        // empty, and the discovery and connectivity steps are skipped.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        val pairedDevices = mBluetoothAdapter?.bondedDevices

        pairedDevices?.let {
            // Each bonded device becomes one row with the paired status string, for example two
            // bonded devices give two rows before the scan adds more.
            it.map { SubBluetoothDevice(name = it.name, status = getString(R.string.paired), macAddress = it.address) }
                    .forEach { deviceList.add(it) }
        }

        setupRecyclerViewAdapter()
    }

    private fun setupRecyclerViewAdapter() {
        with(findViewById<RecyclerView>(R.id.rvDevices)) {
            layoutManager = LinearLayoutManager(this@BluetoothDevicesActivity, LinearLayoutManager.VERTICAL, false)
            devicesAdapter = BluetoothDevicesAdapter(deviceList, this@BluetoothDevicesActivity)
            adapter = devicesAdapter
        }
    }

    private fun registerBluetoothReceiver() {
        with(IntentFilter(BluetoothDevice.ACTION_FOUND)) {
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            registerReceiver(mFindBluetoothReceiver, this)
        }
    }

    private fun discoverDevices() {
        mBluetoothAdapter?.run {
            // A scan already in progress is cancelled before a new one starts; the progress bar
            // stays visible until the discovery-finished broadcast hides it.
            if (isDiscovering) {
                cancelDiscovery()
            }
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            startDiscovery()
        }
    }

    override fun onDeviceClicked(macAddress: String) {
        connectToDevice(macAddress)
    }

    private fun registerBroadcastReceivers() {
        val counterPrinterStatusFilter = IntentFilter(GpCom.ACTION_CONNECT_STATUS)
        registerReceiver(mPrinterStatusBroadcastReceiver, counterPrinterStatusFilter)
    }

    private fun connection() {
        conn = PrinterServiceConnection()
        val intent = Intent(this, GpPrintService::class.java)
        bindService(intent, conn, Context.BIND_AUTO_CREATE)
    }

    private fun checkConnectivity() {
        mBluetoothAdapter?.let {
            if (!it.isEnabled) {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // Request code 2 is matched in onActivityResult, which retries the saved device
                // once the user has enabled Bluetooth.
                startActivityForResult(intent, 2)
            } else {
                val macAddress = getLastConnectedDevice()
                // An empty stored address skips the connection attempt.
                if (macAddress.isNotEmpty()) {
                    connectToDevice(macAddress)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 3, the address comes from the result's "device_mac_address" extra
        // rather than from preferences.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                data?.extras?.getString("device_mac_address")?.let {
                    connectToDevice(it)
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                val macAddress = getLastConnectedDevice()
                if (macAddress.isNotEmpty()) {
                    connectToDevice(macAddress)
                }
            }
        }
    }

    private fun connectToDevice(macAddress: String) {
        // After the try block this holds the openPort result, or null when mGpService is null
        // because the service is unbound.
        var rel: Int? = 0
        try {
            // The port is closed first so that index mPrinterIndex can be opened again for a
            // different address.
            mGpService?.closePort(mPrinterIndex)
            // port type 4 is the Bluetooth connection
            rel = mGpService?.openPort(mPrinterIndex, 4, macAddress, 0)
        } catch (e: RemoteException) {
            e.printStackTrace()
            Toast.makeText(this@BluetoothDevicesActivity, "Failed to connect to device", Toast.LENGTH_LONG).show()
            return
        }

        rel?.apply {
            // rel indexes GpCom.ERROR_CODE by ordinal. It is null while the service is unbound,
            // in which case no message is shown.
            val result = GpCom.ERROR_CODE.values()[this]
            // An already open port is only logged, and currentDeviceMacAddress keeps its earlier
            // value.
            if (result == GpCom.ERROR_CODE.DEVICE_ALREADY_OPEN) {
                Log.i(mTag, "Device already connected")
            } else if (result != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(this@BluetoothDevicesActivity, "Failed to connect to device", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this@BluetoothDevicesActivity, "Connecting to device", Toast.LENGTH_LONG).show()
                // Stored only here, because the Valid status broadcast arrives later and saves
                // this value.
                currentDeviceMacAddress = macAddress
            }
        }
    }

    private fun saveLastConnectedDevice(macAddress: String) {
        AppSharedPreferences.getInstance(this).saveBluetoothDeviceMacAddress(macAddress)
    }

    private fun getLastConnectedDevice(): String {
        return AppSharedPreferences.getInstance(this).getBluetoothDeviceMacAddress()
    }

    private val mPrinterStatusBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (GpCom.ACTION_CONNECT_STATUS == intent.action) {
                // A missing extra defaults to 0, which falls into the branch logged as NONE.
                val connectStatus = intent.getIntExtra(GpCom.CONNECT_STATUS, 0)
                when (connectStatus) {
                    0 -> {
                        Log.i(mTag, "Printer State: NONE")
                    }

                    5 -> {
                        Log.i(mTag, "Printer State: Valid")
                        // The status broadcast carries no address, so the address remembered at a
                        // successful openPort is the one persisted.
                        saveLastConnectedDevice(currentDeviceMacAddress)
                        // Closing here ends the flow; statuses other than the four listed are
                        // ignored.
                        finish()
                    }

                    4 -> {
                        Log.i(mTag, "Printer State: Invalid")
                        Toast.makeText(this@BluetoothDevicesActivity, "Failed to connect to device", Toast.LENGTH_LONG).show()
                    }

                    2 -> {
                        Log.i(mTag, "Printer State: Connecting")
                    }
                }
            }
        }
    }

    private val mFindBluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            if (BluetoothDevice.ACTION_FOUND == action) {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // Bonded devices are skipped because setupBluetoothDevices has already listed
                // them.
                if (device.bondState != BluetoothDevice.BOND_BONDED) {
                    // Devices without a name or address are left out of the list.
                    if (device.name != null && device.address != null) {
                        val bluetoothDevice = SubBluetoothDevice(name = device.name, status = "", macAddress = device.address)
                        deviceList.add(bluetoothDevice)
                        // The new row is always last, for example a list of 3 gets
                        // notifyItemInserted(2).
                        devicesAdapter?.notifyItemInserted(deviceList.size - 1)
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                mBluetoothAdapter?.cancelDiscovery()
                // A new adapter is built over the same deviceList and attached, and the view is
                // then told to rebind every row.
                devicesAdapter = BluetoothDevicesAdapter(deviceList, this@BluetoothDevicesActivity)
                findViewById<RecyclerView>(R.id.rvDevices).adapter = devicesAdapter

                with(findViewById<RecyclerView>(R.id.rvDevices)) {
                    adapter!!.notifyDataSetChanged()
                }
                // Hides the progress bar that discoverDevices showed when the scan started.
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            }
        }
    }

    inner class PrinterServiceConnection : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            mGpService = null
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // asInterface wraps the binder in the GpService interface that connectToDevice calls.
            mGpService = GpService.Stub.asInterface(service)
            mGpService?.isUserExperience(true)
            // The last saved printer is reconnected as soon as the service becomes usable, without
            // waiting for the user to tap a device.
            val macAddress = getLastConnectedDevice()
            if (macAddress.isNotEmpty()) {
                connectToDevice(macAddress)
            }
        }
    }

    companion object {
        const val pageName = "Bluetooth Devices Activity"
    }
}
