/*
 * Drives the printer setup dialog on Robolectric's shadowed default Bluetooth adapter, which is
 * enabled before each test with the scan and connect permissions granted. One test lets a remote
 * device bond and taps it as a Zebra Bluetooth printer. It then checks that the device ends up
 * bonded, that an alert shows the could-not-connect message, and that no row is stored for its
 * address. The other test stores a printer model and picks a BLE printer type of that model. It
 * checks that a resumed BLEListFragment sits among the dialog's children and that discovery is
 * running. The app database is cleared after each test.
 */
package com.bridabex.goops.printer

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.printer.PrinterModel
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.repository.SettingsRepository
import com.bridabex.goops.subventory.SubWayApplication
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Bluetooth and BLE printers in the printer setup dialog, on Robolectric's Bluetooth adapter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BluetoothPrinterSetupTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val adapter = BluetoothAdapter.getDefaultAdapter()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        Realm.init(context)
        // The test runs on a plain Application, so the app's own start never fills this static
        // field. Reflection sets it to a repository over the test database.
        SubWayApplication::class.java.getDeclaredField("settingsRepository").apply { isAccessible = true }
            .set(null, SettingsRepository(AppDatabase.getAppDatabase(context).agendaDao()))
        // These are granted up front so that Bluetooth scan and connect calls are permitted on the
        // shadowed context.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(adapter).setEnabled(true)
    }

    @After
    fun tearDown() {
        AppDatabase.getAppDatabase(context).clearAllTables()
        SubWayApplication.appContext = null
    }

    /** A tapped Bluetooth printer is bonded with; without its maker's SDK in this build the connect fails, the user is told, and nothing is stored. */
    @Test
    fun aTappedBluetoothPrinterIsBondedAndAFailedConnectIsReportedNotStored() {
        val address = "00:11:22:33:44:55"
        // Makes a bond attempt on this device succeed in Robolectric, so its bond state can reach
        // BOND_BONDED.
        shadowOf(adapter.getRemoteDevice(address)).setCreatedBond(true)
        val dialog = NetworkStation.openSetupDialog()

        dialog.onBluetoothDeviceClicked(OpsPrinterDevice(deviceAddress = address, type = "ZEBRA_BLUETOOTH"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(BluetoothDevice.BOND_BONDED, adapter.getRemoteDevice(address).bondState)
        // The last AlertDialog shown is taken as the one that reports the connect result.
        val alert = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last()
        // The expected text is the string resource formatted with a null argument.
        assertEquals(context.getString(R.string.could_not_connect_bluetooth, null), alert.findViewById<TextView>(android.R.id.message)?.text.toString())
        // No row for the address means the failed connect left the stored printers unchanged.
        assertNull(AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().getDeviceByAddress(address))
    }

    /** Picking a BLE printer type opens its device list and starts the Bluetooth discovery that fills it. */
    @Test
    fun pickingABlePrinterTypeOpensItsListAndStartsDiscovery() {
        // The BLE type picked below names this model's key, golabel, as its third argument.
        AppDatabase.getAppDatabase(context).printerModelDao().insert(PrinterModel("golabel", "GoLabel BLE"))
        val dialog = NetworkStation.openSetupDialog()

        dialog.onBlePrinterSelected(PrinterType("golabel-ble", "GoLabel BLE", "golabel", 1))
        shadowOf(Looper.getMainLooper()).idle()

        // The list must be one of the dialog's child fragments and must have reached the resumed
        // state, not merely been added.
        assertTrue(dialog.childFragmentManager.fragments.any { it is BLEListFragment && it.isResumed })
        // Robolectric's adapter reports discovering once startDiscovery has been called on it.
        assertTrue(adapter.isDiscovering)
    }
}
