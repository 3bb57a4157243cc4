/*
 * Runs the copies step of the print chain on a three-copy label whose template holds a batch-count
 * element, followed by a printing step built in the test. On each pass that step records the box's
 * batch count, its copies and the element's value, then runs the lambda the test gives it. One
 * test passes every copy on and expects three numbered single copies and one result. The other
 * completes the request on the first pass and expects one copy and a cancel.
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
    /**
     * A template element of type "batchCount"; its value shows the number written onto each copy.
     */
    private val batchNumber = LabelItemModel(type = "batchCount")
    // What reaches the printing step on each pass: the box's batch number, its copies and the printed number.
    private val printed = mutableListOf<Triple<Int, Int, String?>>()
    /**
     * One entry per callback call, in order.
     */
    private val outcomes = mutableListOf<String>()

    /** Three copies of a batch-counted label through the copies handler, then [printStep] as the printing step. */
    private fun printThreeCopies(printStep: ChainedRequestHandler.(CoRRequest, CoRResult, PrintCallbackBase?) -> Unit) {
        val request = PrintRequest(PrintAction())
        request.originalBox.copies = 3
        request.originalBox.labelTemplate = LabelTemplateModel(elements = arrayListOf(batchNumber))
        // Records before running printStep, so a pass is logged even when printStep ends the
        // print.
        val step = object : AppContextHandler(context) {
            override fun handleRequest(coRRequest: CoRRequest, coRResult: CoRResult, printCallback: PrintCallbackBase?) {
                val box = (coRRequest as PrintRequest).originalBox
                printed += Triple(box.batchCount, box.copies, batchNumber.value)
                printStep(coRRequest, coRResult, printCallback)
            }
        }
        // The handler is built with the same request that is then handled.
        CopiesPrintHandler(context, request).setNextHandler(step).handle(request, PrintResult(), object : PrintCallbackBase() {
            override fun onCancel() { outcomes += "cancel" }
            override fun onResult(printerResult: CoRResult?) { outcomes += "result" }
            override fun onError(error: AppError?) { outcomes += "error" }
        })
    }

    @Test
    fun aBatchCountedLabelIsPrintedOneNumberedCopyAtATime() {
        printThreeCopies { request, result, callback -> passToNext(request, result, callback) }

        // Copies drop from 3 to 1 on every pass, while the batch count and the printed number go
        // 1, 2, 3.
        assertEquals(listOf(Triple(1, 1, "1"), Triple(2, 1, "2"), Triple(3, 1, "3")), printed)
        assertEquals(listOf("result"), outcomes)
    }

    @Test
    fun cancellingAtThePrinterErrorOfTheFirstCopyEndsThePrintWithACancel() {
        // The print flow's printer-error prompt, cancelled by the user, completes the request.
        printThreeCopies { request, result, callback -> completeRequest(request, result, callback) }

        // Completing on the first pass keeps copies 2 and 3 from reaching the step.
        assertEquals(listOf(Triple(1, 1, "1")), printed)
        // Completion ends in onCancel, not onResult.
        assertEquals(listOf("cancel"), outcomes)
    }
}
