package com.bridabex.goops.printflow.cor.handler

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.error.AppError
import app.print.PrintCallbackBase
import app.print.PrintResult
import app.print.model.CoRRequest
import app.print.model.PrintAction
import app.print.model.PrintRequest
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import corresult.CoRResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CopiesPrintHandlerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aBatchCountedLabelIsPrintedOneNumberedCopyAtATime() {
        val batchNumber = LabelItemModel(type = "batchCount")
        val request = PrintRequest(PrintAction())
        request.originalBox.copies = 3
        request.originalBox.labelTemplate = LabelTemplateModel(elements = arrayListOf(batchNumber))

        // What reaches the printing step on each pass: the box's batch number, its copies and the printed number.
        val printed = mutableListOf<Triple<Int, Int, String?>>()
        val printStep = object : AppContextHandler(context) {
            override fun handleRequest(coRRequest: CoRRequest, coRResult: CoRResult, printCallback: PrintCallbackBase?) {
                val box = (coRRequest as PrintRequest).originalBox
                printed += Triple(box.batchCount, box.copies, batchNumber.value)
                passToNext(coRRequest, coRResult, printCallback)
            }
        }
        val outcomes = mutableListOf<String>()
        CopiesPrintHandler(context, request).setNextHandler(printStep).handle(request, PrintResult(), object : PrintCallbackBase() {
            override fun onCancel() { outcomes += "cancel" }
            override fun onResult(printerResult: CoRResult?) { outcomes += "result" }
            override fun onError(error: AppError?) { outcomes += "error" }
        })

        assertEquals(listOf(Triple(1, 1, "1"), Triple(2, 1, "2"), Triple(3, 1, "3")), printed)
        assertEquals(listOf("result"), outcomes)
    }
}
