/*
 * Runs the field-count step of the print chain on a three-copy label carrying a lot-number field,
 * followed by a printing step built in the test that records the field's value on each pass. The
 * field's counting rules come from a dynamic custom field stored as JSON in setUp: three digits,
 * starting at 5. Tables are cleared before and after each test so that no stored field carries
 * over. Both tests expect 5, 6, 7: one with the field among the template's elements, one with it
 * inside a widget.
 */
package com.bridabex.goops.printflow.cor.handler

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.error.AppError
import app.print.PrintCallbackBase
import app.print.PrintResult
import app.print.model.CoRRequest
import app.print.model.PrintAction
import app.print.model.PrintRequest
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.DynamicCustomField
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.entity.customlabel.WidgetModel
import com.bridabex.goops.subventory.SubWayApplication
import corresult.CoRResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DynamicFieldCountHandlerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val database by lazy { AppDatabase.getAppDatabase(context) }
    /**
     * Its fieldName "lot" is the same key the DynamicCustomField stored in setUp uses.
     */
    private val lotNumber = LabelItemModel(type = "NomeItem.CustomField").apply { fieldName = "lot" }
    // The lot number that reaches the printing step on each pass, and how the print ends.
    private val printed = mutableListOf<String?>()
    private val outcomes = mutableListOf<String>()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        // Cleared first so the lot field is the only dynamic field stored, whatever an earlier
        // test left.
        database.clearAllTables()
        // A lot number of three digits counted from 5.
        database.dynamicCustomFieldDao().insert(DynamicCustomField("lot", "Lot", value = """{"Digits":3,"StartValue":5}"""))
    }

    @After
    fun tearDown() {
        database.clearAllTables()
    }

    /** Three copies of a label with the lot number ([template]) through the field-count handler, then [printStep]. */
    private fun printThreeCopies(
        template: LabelTemplateModel = LabelTemplateModel(elements = arrayListOf(lotNumber)),
        printStep: ChainedRequestHandler.(CoRRequest, CoRResult, PrintCallbackBase?) -> Unit,
    ) {
        val request = PrintRequest(PrintAction())
        // Three copies give three passes through the printing step.
        request.originalBox.copies = 3
        request.originalBox.labelTemplate = template
        // Reads lotNumber, the same object placed in the template, so values the handler writes
        // into the template's element show up here.
        val step = object : AppContextHandler(context) {
            override fun handleRequest(coRRequest: CoRRequest, coRResult: CoRResult, printCallback: PrintCallbackBase?) {
                printed += lotNumber.value
                printStep(coRRequest, coRResult, printCallback)
            }
        }
        DynamicFieldCountHandler(context, request).setNextHandler(step).handle(request, PrintResult(), object : PrintCallbackBase() {
            override fun onCancel() { outcomes += "cancel" }
            override fun onResult(printerResult: CoRResult?) { outcomes += "result" }
            override fun onError(error: AppError?) { outcomes += "error" }
        })
    }

    @Test
    fun eachCopyPrintsTheNextLotNumber() {
        // Each pass goes on down the chain, so all three copies are handled.
        printThreeCopies { request, result, callback -> passToNext(request, result, callback) }

        // Starts at 5 and adds one per copy: 5, 6, 7, with no leading zeros despite the
        // three-digit setting.
        assertEquals(listOf("5", "6", "7"), printed)
        assertEquals(listOf("result"), outcomes)
    }

    @Test
    fun aLotNumberInAWidgetPrintsTheNextNumberOnEachCopy() {
        // A widget whose only element is the lot number; its other arguments are null.
        val panel = WidgetModel("panel", "custom", null, null, null, arrayListOf(lotNumber))
        // The template's own elements are empty, so the field can be reached only inside the
        // widget.
        printThreeCopies(LabelTemplateModel(elements = arrayListOf(), widgets = arrayListOf(panel))) { request, result, callback ->
            passToNext(request, result, callback)
        }

        // Nesting the field in a widget gives the same count as a top-level field.
        assertEquals(listOf("5", "6", "7"), printed)
    }
}
