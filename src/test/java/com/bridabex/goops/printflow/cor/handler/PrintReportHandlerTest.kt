/*
 * Checks that PrintReportHandler writes a template-history row for a real print and none for a
 * preview, using the process-wide app database under Robolectric. Every table is cleared before
 * and after each test, so rows left by other tests cannot satisfy or break the lookups by print
 * report id. The label template names the same image twice, so finding one stored image shows the
 * duplicate is collapsed.
 */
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
import com.bridabex.goops.nome.models.PrintReportEntity
import com.bridabex.goops.subventory.SubWayApplication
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
class PrintReportHandlerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so the database is looked up on each use, after setUp has set appContext.
     */
    private val database get() = AppDatabase.getAppDatabase(context)

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        database.clearAllTables()
    }

    @After
    fun tearDown() {
        database.clearAllTables()
        SubWayApplication.appContext = null
    }

    /**
     * Builds a request for four copies of one item. The preview flag and the report id are the
     * only things that differ between the two calls in the test.
     */
    private fun printedLabel(report: String, preview: Boolean = false) = PrintRequest(PrintAction()).apply {
        originalBox.entity = NomeItem("small", "sub", printName = "Small sub")
        originalBox.printReport = PrintReportEntity(report)
        originalBox.labelTemplateId = "sub-label"
        originalBox.copies = 4
        originalBox.isPreview = preview
        originalBox.labelTemplate = LabelTemplateModel(elements = arrayListOf(
            LabelItemModel(type = "image", imgSrc = "https://images.example/logo.png"),
            LabelItemModel(type = "image", imgSrc = "https://images.example/logo.png")))
    }

    @Test
    fun aPrintedLabelIsReportedWithItsCountAndItsImageOnceWhileAPreviewIsNot() {
        PrintReportHandler(context).handle(printedLabel("preview-1", preview = true), PrintResult(), null)
        assertTrue(database.nomeTemplateHistoryDao().getByPrintReportId("preview-1").isEmpty())

        PrintReportHandler(context).handle(printedLabel("report-1"), PrintResult(), null)

        val history = database.nomeTemplateHistoryDao().getByPrintReportId("report-1").single()
        assertEquals(listOf("sub", "sub-label", 4), listOf(history.entityId, history.templateId, history.nbPrintedLabels))
        // Images are read back through the history row's generated id. The single expected URL
        // shows the two identical image elements were stored once.
        val images = database.reportImageTemplateHistoryDao().getReportImagesToDelete(history.id)!!
        assertEquals(listOf("https://images.example/logo.png"), images.map { it.image })
    }
}
