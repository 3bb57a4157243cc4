package com.bridabex.goops.printflow.cor.handler

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.print.PrintResult
import app.print.model.PrintAction
import app.print.model.PrintRequest
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.nome.models.GeneratedEPCResponse
import com.bridabex.goops.repository.ZYLogRepository
import com.bridabex.goops.subventory.SubWayApplication
import org.junit.After
import providers.DatabaseModule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpcSaveHandlerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val database get() = AppDatabase.getAppDatabase(context)

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        // The log repository the app's start makes (the commissioning step logs through it).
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

    @Test
    fun theEpcsOfAnRfidLabelAreSavedWithTheItemsGtinAndTheLabelsLotNumber() {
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
    }
}
