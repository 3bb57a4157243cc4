package com.bridabex.goops.pricing.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.lanvetia.LanveTiaHub
import app.logging3.PricingLogger
import app.portal.events.EventChannel
import app.pricing2.ScanMode
import com.bridabex.goops.R
import com.bridabex.goops.pricing.repo.PricingRepository
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.repository.PrinterConnectionStatusRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplate
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PricingViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        // The pricing hub as a licensed store's pricing screen finds it (the tests begin behind the licence check).
        LanveTiaHub.initialize(context, PricingLogger())
    }

    @After
    fun tearDown() {
        LanveTiaHub.reset()
        SubWayApplication.appContext = null
    }

    /** The pricing screen hands the scanned barcode, the chosen format and mode, and the print count to the scan-print workflow, and shows the format and mode. */
    @Test
    fun aScannedProductIsPrintedInTheChosenFormatAndModeWithTheChosenCount() {
        val workflow = PricingWorkflowViewModel()
        val screen = PricingViewModel(PricingRepository(context), PrinterConnectionStatusRepository(context), EventChannel())
        screen.initialize(workflow)
        val format = PricingLabelTemplate(key = "shelf-edge", name = "Shelf edge")

        workflow.setSelectedTemplate(format)
        workflow.setPrintMode(ScanMode.ScanQuantityPrint)
        screen.processScannedBarcode("4006381333931", "EAN_13", null)
        screen.onPrintRequested(true, 3, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(format, workflow.selectedTemplateFlow.value)
        assertEquals(ScanMode.ScanQuantityPrint, workflow.printSelection.value)
        // The screen's format and print-mode rows show what was chosen.
        assertEquals("Shelf edge", screen.templateName)
        assertEquals(context.getString(R.string.scan_quantity_print), screen.printSummary)
        assertEquals("4006381333931", workflow.barcodeScanEvents.value?.scannedBarcodeData)
        assertEquals(true, workflow.flagEvents.value)
        assertEquals(3, workflow.quantityEvents.value)
    }

    /** The pricing printers list, built as Hilt builds it: a chosen printer joins the workflow's connected devices once, and the list shows them. */
    @Test
    fun aChosenPrinterJoinsTheWorkflowsConnectedDevicesOnce() {
        val workflow = PricingWorkflowViewModel()
        val printers = PrintersListDialogViewModel(context, PrinterConnectionStatusRepository(context))
        printers.initialize(workflow)

        printers.selectDevice(OpsPrinterDevice(deviceAddress = "AA:BB:CC:DD:EE:FF"))
        printers.selectDevice(OpsPrinterDevice(deviceAddress = "AA:BB:CC:DD:EE:FF"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("AA:BB:CC:DD:EE:FF" to null), printers.listItems.toList())
    }
}
