package com.bridabex.goops.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.print.PrintResult
import app.print.model.PrintAction
import app.print.model.PrintRequest
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.nome.models.GeneratedEPCResponse
import com.bridabex.goops.nome.models.PrintReportEntity
import com.bridabex.goops.printflow.cor.handler.EpcSaveHandler
import com.bridabex.goops.repository.EpcDisplayRepository
import com.bridabex.goops.repository.ZYLogRepository
import com.bridabex.goops.subventory.SubWayApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import providers.DatabaseModule
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The EPCs of a printed RFID label, saved with the item's GTIN and the label's lot number, and the EPC history screen's export: the day's printed EPCs as a CSV report. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EPCDataViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val database get() = AppDatabase.getAppDatabase(context)

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        SubWayApplication::class.java.getDeclaredField("zyLogRepository").apply { isAccessible = true }
            .set(null, ZYLogRepository(DatabaseModule.provideZyLogDatabase(context).ZYLogDao()))
        database.clearAllTables()
    }

    @After
    fun tearDown() {
        database.clearAllTables()
        SubWayApplication::class.java.getDeclaredField("zyLogRepository").apply { isAccessible = true }.set(null, null)
        SubWayApplication.appContext = null
    }

    private fun export(): File? {
        val done = CountDownLatch(1)
        var file: File? = null
        EPCDataViewModel(database, EpcDisplayRepository(database)).exportEPCReport { csv, _ ->
            file = csv
            done.countDown()
        }
        var waits = 0
        while (!done.await(20, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle()
            check(++waits < 500) { "no export" }
        }
        return file
    }

    @Test
    fun todaysPrintedEpcsAreSavedWithTheirGtinAndLotNumberAndExportedOneRowEachAndAnEmptyDayGivesNoFile() {
        assertNull(export())

        // The label's lot number barcode, whose batch number the saved EPCs carry; an empty EPC is not saved.
        val lotBarcode = LabelItemModel(type = "newBarcode", format = "CODE128",
            compositeFields = arrayListOf(LabelItemModel(value = "LOT-9").apply { key = "batchNumber" })).apply { barcodeType = 1; mode = "dynamic" }
        val request = PrintRequest(PrintAction()).apply {
            originalBox.entity = NomeItem("small", "sub", printName = "Small sub", itemCode = "12345")
            originalBox.reportId = "report-7"
            originalBox.labelTemplate = LabelTemplateModel(elements = arrayListOf(lotBarcode))
            originalBox.epcGeneratedList = GeneratedEPCResponse().apply { epcs = arrayListOf("E-1", "", "E-2") }
        }
        EpcSaveHandler(context).handle(request, PrintResult(), null)
        val saved = database.epcDao().fetchAll().sortedBy { it.id }
        assertEquals(listOf("E-1", "E-2"), saved.map { it.id })
        assertEquals(setOf(listOf("00000000012345", "LOT-9", "report-7", 5)),
            saved.map { listOf(it.gtin, it.lotNumber, it.reportId, it.atmaSyncStatus) }.toSet())
        // The print's report, which the print flow stores beside the EPCs.
        database.printReportDao().insert(PrintReportEntity("report-7", itemName = "Small sub", date = System.currentTimeMillis()))

        val lines = export()!!.readLines().filter { it.isNotBlank() }
        assertEquals(3, lines.size)
        assertTrue(lines[0], lines[0].contains("GTIN", ignoreCase = true))
        assertEquals(listOf("E-1", "E-2"), lines.drop(1).map { row -> listOf("E-1", "E-2").single { row.contains(it) } }.sorted())
        assertTrue(lines[1], lines.drop(1).all { it.contains("00000000012345") && it.contains("Small sub") })
    }
}
