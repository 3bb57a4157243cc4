package com.bridabex.goops.pricing.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.lanvetia.LanveTiaHub
import app.logging3.PricingLogger
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.repository.PrinterConnectionStatusRepository
import com.bridabex.goops.subventory.SubWayApplication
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
class PrintersListDialogViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        LanveTiaHub.initialize(context, PricingLogger())
    }

    @After
    fun tearDown() {
        LanveTiaHub.reset()
        SubWayApplication.appContext = null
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
