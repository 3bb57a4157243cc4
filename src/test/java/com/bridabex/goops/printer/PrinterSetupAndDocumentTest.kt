package com.bridabex.goops.printer

import android.app.Application
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import adconfig.PrinterStatus2
import app.label7.LabelSettings
import app.printer2.PrinterConfig
import app.printer2.PrinterConfig.TerminalKind
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.printer.settings.models.PathfinderSettings
import com.bridabex.goops.repository.SettingsRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.JsonFileManager
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrinterSetupAndDocumentTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        Realm.init(context)
        // The settings repository the app's start makes (the printer dialog reads its allowed printers there).
        SubWayApplication::class.java.getDeclaredField("settingsRepository").apply { isAccessible = true }
            .set(null, SettingsRepository(AppDatabase.getAppDatabase(context).agendaDao()))
    }

    @After
    fun tearDown() {
        AppDatabase.getAppDatabase(context).clearAllTables()
        SubWayApplication.helper = null
        SubWayApplication.appContext = null
    }

    /** The print station answers on its address at the port the app probes (9100); the device is stored connected. */
    @Test
    fun aPrintStationThatAnswersAtItsAddressIsStoredAsConnected() {
        ServerSocket(9100, 1, InetAddress.getByName("127.0.0.1")).use { station ->
            station.soTimeout = 20_000
            val dialog = NetworkStation.openSetupDialog()
            SubWayApplication.helper = PrinterSDKFactory().getTBPrinterSDK()

            dialog.connectToDevice(OpsPrinterDevice(deviceAddress = "127.0.0.1", type = "BOHA_STATION"), true)
            shadowOf(Looper.getMainLooper()).idle()
            station.accept().close()

            val devices = AppDatabase.getAppDatabase(context).opsPrinterDeviceDao()
            val deadline = System.currentTimeMillis() + 20_000
            while (devices.getDeviceByAddress("127.0.0.1") == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals("CONNECTED", devices.getDeviceByAddress("127.0.0.1")?.connectionStatus)
        }
    }

    /** A printer that answers the connect gets one label tray per side of its type; one that does not is not stored. */
    @Test
    fun aConnectedPrinterGetsATrayPerSideOfItsTypeAndAFailedOneIsNotStored() {
        val dialog = NetworkStation.openSetupDialog()
        dialog.selectedPrinterType = PrinterType("two-sided", printerSides = 2)
        val devices = AppDatabase.getAppDatabase(context).opsPrinterDeviceDao()

        dialog.insertDevice(context, OpsPrinterDevice(deviceAddress = "00:11:22:33:44:55", type = "AVERYDENNISONBLE"), true, LabelSettings(autoCut = false), false)
        assertNull(devices.getDeviceByAddress("00:11:22:33:44:55"))

        dialog.insertDevice(context, OpsPrinterDevice(deviceAddress = "00:11:22:33:44:55", type = "AVERYDENNISONBLE"), true, LabelSettings(autoCut = true), false)
        val stored = devices.getDeviceByAddress("00:11:22:33:44:55")!!
        assertEquals("CONNECTED", stored.connectionStatus)
        assertEquals(listOf(PrinterConfig.LabelType.DIECUT to 203, PrinterConfig.LabelType.DIECUT to 203), stored.trays.map { it.labelType to it.headResolution })
    }

    /** A Pathfinder's stored scanner settings (the default map, with its timeout) are applied to its scanner and saved. */
    @Test
    fun aPathfindersStoredScannerSettingsAreApplied() {
        val scanner = PrinterStatus2()
        PathfinderSettings("00:11:22:33:44:66").apply { settings["selectiveScanning"]!!.value = "true" }.applyScannerSettings(scanner)
        assertTrue(scanner.selectiveScanning())
    }

    /** A print terminal on the USB port is told by its product id; without one the device is a normal one. */
    @Test
    fun anAttachedUsbPrintTerminalIsRecognisedByItsProductId() {
        val printerService = PrinterSDKFactory().getTBPrinterSDK()
        assertEquals(TerminalKind.NORMAL, printerService.getDeviceType(context))

        val terminal = Shadow.newInstanceOf(UsbDevice::class.java)
        ReflectionHelpers.setField(terminal, "mName", "/dev/bus/usb/001/002")
        ReflectionHelpers.setField(terminal, "mProductId", 0x9000)
        shadowOf(context.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(terminal, true)

        assertEquals(TerminalKind.BOHA_USB_TERMINAL, printerService.getDeviceType(context))
        assertFalse(printerService.isBohaTerminal(context))
    }

    /** The report PDFs are merged into one document, which is handed to the system print service. */
    @Test
    fun theListedPdfFilesArePrintedAsOneMergedDocument() {
        File(context.filesDir, "SubOpsDirectory").mkdirs()
        val links = arrayListOf("report-a.pdf", "report-b.pdf")
        links.forEach { name ->
            PDDocument().use { it.addPage(PDPage()); it.save(JsonFileManager.getSubOpsFile(context, name)) }
        }

        val intent = Intent(context, PrintDocumentActivity::class.java).putStringArrayListExtra(PrintDocumentActivity.ARG_LINKS, links)
        val screen = Robolectric.buildActivity(PrintDocumentActivity::class.java, intent).setup().get()

        PDDocument.load(JsonFileManager.getSubOpsFile(context, "REPORT_PDF.pdf")).use { assertEquals(2, it.numberOfPages) }
        // The job went to the print service: a failed merge or print ends the screen with an error instead.
        assertFalse(screen.isFinishing)
    }

    /** The device turned while the print screen shows: the screen made anew still finds the reports and prints them. */
    @Test
    fun theReportsStillPrintAfterTheDeviceTurns() {
        File(context.filesDir, "SubOpsDirectory").mkdirs()
        val links = arrayListOf("report-a.pdf")
        PDDocument().use { it.addPage(PDPage()); it.save(JsonFileManager.getSubOpsFile(context, "report-a.pdf")) }

        val intent = Intent(context, PrintDocumentActivity::class.java).putStringArrayListExtra(PrintDocumentActivity.ARG_LINKS, links)
        val screen = Robolectric.buildActivity(PrintDocumentActivity::class.java, intent).setup().recreate().get()

        assertFalse(screen.isFinishing)
    }
}
