/*
 * Runs the pricing scan-and-print path on Robolectric without a full app start. setUp puts the app
 * pieces in place by hand: the app context, the printer manager, and repositories written into
 * static fields by reflection. It also sets up the pricing hub and a fake print service that is
 * bound under the service's package, so print jobs arrive as messages. Each test builds a workflow
 * model, connects it through PricingViewModel and drives the hub's scanning-printing provider.
 * tearDown clears the view-model store, the hub, the database and the statics so the tests share
 * no state.
 */
package com.bridabex.goops.pricing

import android.app.Application
import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import app.lanvetia.LanveTiaHub
import app.logging3.PricingLogger
import app.portal.events.EventChannel
import app.pricing3.PricingViewModelFactory
import app.print.queue.PrintQueue
import app.printer2.PrinterConfig
import app.printflow.factory.AppContextPrintRequestFactory
import app.printing.ui.LabelToPrintConfig
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.ADPrinterManager
import com.bridabex.goops.pricing.repo.PricingRepository
import com.bridabex.goops.pricing.viewmodel.PricingViewModel
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.printflow.viewmodel.PrintFlowViewModel
import com.bridabex.goops.repository.NomeItemTimerDetailsRepository
import com.bridabex.goops.repository.PrinterConnectionStatusRepository
import com.bridabex.goops.repository.SettingsRepository
import com.bridabex.goops.startAppPieces
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplate
import com.bridabex.pricing.database.entities.products.PricingPrice
import com.bridabex.pricing.database.entities.products.PricingProduct
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.ScanViewModel
import com.galvator.boha.usbprinterlib.common.Constants
import com.galvator.boha.usbprinterlib.common.PrintJobParcel
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PricingScanPrintTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A bare owner, so the view models built here live until tearDown clears its store.
     */
    private val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }

    /** The print jobs the terminal's print service (a test-side messenger, the printer stand-in) receives. */
    private val printJobs = mutableListOf<PrintJobParcel>()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        // What the app's start sets up for the print flow: the label renderer and the repositories it reads.
        startAppPieces(context)
        // An earlier test in the same process may already have set up Firebase, and setting up the
        // default app a second time throws.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        val database = AppDatabase.getAppDatabase(context)
        SubWayApplication.adPrinterManager = ADPrinterManager(context)
        // These repositories sit in static fields of SubWayApplication, set through reflection;
        // set with a null receiver works only because the fields are static.
        SubWayApplication::class.java.getDeclaredField("nomeItemTimerDetailsRepository").apply { isAccessible = true }
            .set(null, NomeItemTimerDetailsRepository(database))
        SubWayApplication::class.java.getDeclaredField("settingsRepository").apply { isAccessible = true }
            .set(null, SettingsRepository(database.agendaDao()))
        // The pricing hub as a licensed store's pricing screen finds it (the tests begin behind the licence check).
        LanveTiaHub.initialize(context, PricingLogger())
        // Installs a package with the print service's package name, so the package manager can
        // find it.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = Constants.SERVICE_PACKAGE_DEFAULT
            applicationInfo = ApplicationInfo().apply { packageName = Constants.SERVICE_PACKAGE_DEFAULT }
        })
        // The handler runs on the main looper, so messages reach it only when the test idles that
        // looper. Only messages with the what code checked below are decoded into print jobs, and
        // every message is reported as handled.
        val service = Messenger(Handler(Looper.getMainLooper()) { msg: Message ->
            if (msg.what == 256) printJobs += PrintJobParcel.fromMessage(msg)
            true
        })
        // Binding to this component hands out the messenger's binder, so the app's print client
        // sends its messages to the test handler.
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(Constants.SERVICE_PACKAGE_DEFAULT, Constants.SERVICE_CLASS), service.binder)
    }

    @After
    fun tearDown() {
        // Clearing the store calls onCleared on every view model created through this owner.
        owner.viewModelStore.clear()
        // The hub is a singleton; it is reset here so the next setUp initialises it afresh.
        LanveTiaHub.reset()
        AppDatabase.getAppDatabase(context).clearAllTables()
        SubWayApplication.adPrinterManager = null
        SubWayApplication.appContext = null
    }

    /**
     * As the pricing screen starts: its model is the workflow's device side, so the factory builds the scan-print
     * model; the scanned barcode's product goes back to the workflow, and the workflow's print request is printed
     * through the print flow, as PrintActivity runs it, on the terminal's printer.
     */
    @Test
    fun aScannedProductsPriceLabelIsPrintedOnTheTerminalsPrinter() {
        val hub = LanveTiaHub.getInstance()!!
        // The product insert reports completion through a callback, so the latch waits up to 20
        // seconds for it before any lookup reads the product.
        val stored = CountDownLatch(1)
        hub.scanJobRepository.insertProducts(listOf(PricingProduct(key = "cola", caption = "Cola", barcode = "4001", isRemoved = false,
            prices = mutableListOf(PricingPrice(currentPrice = 1.99f, currencyId = "EUR"))))) { stored.countDown() }
        assertTrue(stored.await(20, TimeUnit.SECONDS))
        // One connected printer with a single die-cut tray marked as the default for labeling; the
        // print request's tray id of 1.0 is expected to come from it.
        AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().insert(OpsPrinterDevice(deviceAddress = "terminal", connectionStatus = "CONNECTED",
            trays = arrayListOf(OpsPrinterDevice.Tray(id = 1.0, labelType = PrinterConfig.LabelType.DIECUT, isDefaultForLabeling = true))))
        val workflow = PricingWorkflowViewModel()
        // Connects the workflow to a pricing view model before any lookup is made; the second test
        // takes the same step.
        PricingViewModel(PricingRepository(context), PrinterConnectionStatusRepository(context), EventChannel()).initialize(workflow)
        // The view model returned here is not used; the scanning-printing provider is only taken
        // from the hub after this call.
        ViewModelProvider(owner, PricingViewModelFactory(hub, workflow))[ScanViewModel::class.java]
        val device = hub.requireScanningPrintingProvider()

        // Barcode 4001 matches the stored cola product; the answer arrives through the main
        // looper, so the looper is idled before it is read.
        device.lookupProductById("4001", "LOCAL_DEVICE_ID")
        shadowOf(Looper.getMainLooper()).idle()
        val product = workflow.lookupNodeEvents.value!!.pricingProduct!!
        assertEquals("cola", product.key)

        workflow.setSelectedTemplate(PricingLabelTemplate(key = "shelf-edge", name = "Shelf edge", json = """{"elements":[]}"""))
        // The label config asks for 2 copies of the looked-up product, and both values appear
        // again in the print request's box.
        workflow.setWorkflowState(workflow.workflowStateFlow.value.copy(labelToPrintConfig = LabelToPrintConfig(emptyMap<String, String>(), product, 2)))
        device.printContent(mapOf("product" to "{}"), "LOCAL_DEVICE_ID")
        // printContent starts PrintActivity instead of printing directly; the test then takes the
        // queued request itself and builds PrintFlowViewModel from it.
        assertEquals(PrintActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
        val request = PrintQueue.dequeue()!!
        ViewModelProvider(owner, AppContextPrintRequestFactory(context, request))[PrintFlowViewModel::class.java]
        // Lets the print flow's main-looper work run, including delivery to the fake service's
        // handler.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("cola", 2, "shelf-edge"), listOf((request.originalBox.entity as PricingProduct).key, request.originalBox.copies, request.originalBox.labelTemplateId))
        assertEquals(1.0, request.originalBox.tray?.id)
        // Exactly one job reaches the fake service, and its prid is 1.
        assertEquals(1, printJobs.single().prid)
    }

    /** A barcode the pricing store does not hold still answers the scanning device's lookup, with no product (the workflow's not-found branch). */
    @Test
    fun anUnknownBarcodeAnswersTheLookupWithNoProduct() {
        val workflow = PricingWorkflowViewModel()
        PricingViewModel(PricingRepository(context), PrinterConnectionStatusRepository(context), EventChannel()).initialize(workflow)

        // Barcode 9999 matches no stored product, since tearDown cleared the tables after each
        // test and this test inserts none.
        LanveTiaHub.getInstance()!!.requireScanningPrintingProvider().lookupProductById("9999", "AA:BB:CC:DD:EE:FF")
        shadowOf(Looper.getMainLooper()).idle()

        val answer = workflow.lookupNodeEvents.value!!
        // The answer pairs a null product with the address of the device that asked, passed back
        // unchanged.
        assertEquals(null to "AA:BB:CC:DD:EE:FF", answer.pricingProduct to answer.deviceAddress)
    }
}
