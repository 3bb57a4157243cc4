package com.bridabex.goops.pricing

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import app.lanvetia.LanveTiaHub
import app.logging3.PricingLogger
import app.portal.events.EventChannel
import app.pricing3.PricingViewModelFactory
import app.print.queue.PrintQueue
import app.printing.ui.LabelToPrintConfig
import com.bridabex.goops.pricing.repo.PricingRepository
import com.bridabex.goops.pricing.viewmodel.PricingViewModel
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.repository.PrinterConnectionStatusRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplate
import com.bridabex.pricing.database.entities.products.PricingProduct
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.ScanViewModel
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
    private val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        // The pricing hub as a licensed store's pricing screen finds it (the tests begin behind the licence check).
        LanveTiaHub.initialize(context, PricingLogger())
    }

    @After
    fun tearDown() {
        owner.viewModelStore.clear()
        LanveTiaHub.reset()
        SubWayApplication.appContext = null
    }

    /**
     * As the pricing screen starts: its model is the workflow's device side, so the factory builds the scan-print
     * model; the scanned barcode's product goes back to the workflow, and the workflow's print request goes to the
     * print flow with the product, the quantity, the chosen format and the scanning device.
     */
    @Test
    fun theScanPrintModelIsBuiltAndAWorkflowPrintGoesToThePrintFlow() {
        val hub = LanveTiaHub.getInstance()!!
        val stored = CountDownLatch(1)
        hub.scanJobRepository.insertProducts(listOf(PricingProduct(key = "cola", caption = "Cola", barcode = "4001", isRemoved = false))) { stored.countDown() }
        assertTrue(stored.await(5, TimeUnit.SECONDS))
        val workflow = PricingWorkflowViewModel()
        PricingViewModel(PricingRepository(context), PrinterConnectionStatusRepository(context), EventChannel()).initialize(workflow)
        ViewModelProvider(owner, PricingViewModelFactory(hub, workflow))[ScanViewModel::class.java]
        val device = hub.requireScanningPrintingProvider()

        device.lookupProductById("4001", "AA:BB:CC:DD:EE:FF")
        shadowOf(Looper.getMainLooper()).idle()
        val product = workflow.lookupNodeEvents.value!!.pricingProduct!!
        assertEquals("cola", product.key)

        workflow.setSelectedTemplate(PricingLabelTemplate(key = "shelf-edge", name = "Shelf edge"))
        workflow.setWorkflowState(workflow.workflowStateFlow.value.copy(labelToPrintConfig = LabelToPrintConfig(emptyMap<String, String>(), product, 2)))
        device.printContent(mapOf("product" to "{}"), "AA:BB:CC:DD:EE:FF")

        assertEquals(PrintActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
        val box = PrintQueue.dequeue()!!.originalBox
        assertEquals(listOf("cola", 2, "shelf-edge", "AA:BB:CC:DD:EE:FF"), listOf((box.entity as PricingProduct).key, box.copies, box.labelTemplateId, box.scannerDeviceId))
    }
}
