/*
 * Checks how PrinterSelectionHandler picks a printer and tray for a labeling request. It must find
 * the label size associated with the request's template, then a connected printer whose default
 * labeling tray holds that size. The callback appends each cancel, result or error to outcomes, so
 * a test can assert exactly one outcome per handle call. The first call runs with no printers
 * stored and must report PrinterNotConnectedError. The second runs with two printers whose trays
 * hold different sizes, and must report a result and set the printer and tray on the request.
 */
package com.bridabex.goops.printflow.cor.handler

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.error.AppError
import app.print.PrintCallbackBase
import app.print.PrintResult
import app.print.model.PrintAction
import app.print.model.PrintRequest
import app.printer2.PrinterConfig
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeLabelSizeAssoc
import com.bridabex.goops.database.kiosk.NomeLabelSizes
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.subventory.SubWayApplication
import corerror.PrinterNotConnectedError
import corresult.CoRResult
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrinterSelectionHandlerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Outcomes in call order: the marker strings for cancel and result, or the AppError object
     * itself for an error.
     */
    private val outcomes = mutableListOf<Any?>()
    private val callback = object : PrintCallbackBase() {
        override fun onCancel() { outcomes += "cancel" }
        override fun onResult(printerResult: CoRResult?) { outcomes += "result" }
        override fun onError(error: AppError?) { outcomes += error }
    }

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        Realm.init(context)
        // The app's database is one for the process: start from no printers and label sizes, and leave none.
        AppDatabase.getAppDatabase(context).clearAllTables()
    }

    @After
    fun tearDown() {
        AppDatabase.getAppDatabase(context).clearAllTables()
        SubWayApplication.appContext = null
    }

    /**
     * Builds a connected printer with one die-cut tray that is the default for labeling and holds
     * the given size. The tray id is the address plus "-1", which is the form the test asserts for
     * the chosen tray.
     */
    private fun printer(address: String, size: NomeLabelSizes) = OpsPrinterDevice(deviceAddress = address, connectionStatus = "CONNECTED",
        trays = arrayListOf(OpsPrinterDevice.Tray(id = "$address-1", labelType = PrinterConfig.LabelType.DIECUT, assignedLabelSize = size, isDefaultForLabeling = true)))

    private fun labelRequest() = PrintRequest(PrintAction()).apply {
        originalBox.labelTemplateId = "chicken-label"
        originalBox.printableModule = OpsPrinterDevice.PrintableModule.Labeling
    }

    @Test
    fun aLabelGoesToTheConnectedPrinterWhoseDefaultTrayHoldsItsSizeAndWithoutOneThePrintStops() {
        val database = AppDatabase.getAppDatabase(context)
        // Both sizes exist, but only large is associated with chicken-label, so only the printer
        // whose tray holds large can match.
        val small = NomeLabelSizes("small", storeNumber = "", tenantId = null)
        val large = NomeLabelSizes("large", storeNumber = "", tenantId = null)
        database.nomeLabelSizesDao().insert(small, large)
        database.nomeLabelSizesAssoc().insert(NomeLabelSizeAssoc("chicken-label", "large"))

        val none = labelRequest()
        PrinterSelectionHandler(context).handle(none, PrintResult(), callback)
        assertTrue(outcomes.single() is PrinterNotConnectedError)

        // Drops the first call's error so the next assertion sees only the second call's outcome.
        outcomes.clear()
        database.opsPrinterDeviceDao().insert(printer("front", small))
        database.opsPrinterDeviceDao().insert(printer("back", large))
        val request = labelRequest()
        PrinterSelectionHandler(context).handle(request, PrintResult(), callback)

        assertEquals(listOf<Any?>("result"), outcomes)
        // front is passed over because its tray holds small, even though it is connected and was
        // inserted first.
        assertEquals("back", request.originalBox.printerDevice?.deviceAddress)
        assertEquals("back-1", request.originalBox.tray?.id)
    }
}
