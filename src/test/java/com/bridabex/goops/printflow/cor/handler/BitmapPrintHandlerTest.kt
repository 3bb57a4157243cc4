/*
 * Runs the bitmap step of the print chain, followed by the required-attributes step. A
 * custom-labels request that carries a drawn bitmap ends in one result call, with that same bitmap
 * object in the result. One without a bitmap ends in one error call carrying the step's message.
 * The callback turns each call into a string in a list, so a test checks which call ran and how
 * often. A second test checks that label bitmaps differing only in copies and selection count as
 * one in a hash set.
 */
package com.bridabex.goops.printflow.cor.handler

import android.app.Application
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.error.AppError
import app.print.PrintCallbackBase
import app.print.PrintResult
import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import app.print.model.PrintRequest.RequestOrigin
import com.bridabex.goops.entity.printer.PrinterResult
import com.bridabex.goops.subventory.SubWayApplication
import corresult.CoRResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BitmapPrintHandlerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One entry per callback call: "cancel", "result" or the error's message, which may be null.
     */
    private val outcomes = mutableListOf<String?>()
    private val callback = object : PrintCallbackBase() {
        override fun onCancel() { outcomes += "cancel" }
        override fun onResult(printerResult: CoRResult?) { outcomes += "result" }
        override fun onError(error: AppError?) { outcomes += error?.message }
    }

    // The chain's error log reads the app's settings through the application context.
    @Before
    fun setUp() { SubWayApplication.appContext = context }

    @After
    fun tearDown() { SubWayApplication.appContext = null }

    @Test
    fun aCustomLabelPrintsItsDrawnBitmapAndOneWithoutItEndsInItsOwnErrorOnce() {
        // The custom label screen's request, handed on to the step the print chain puts next.
        val head = BitmapPrintHandler(context).setNextHandler(RequiredAttributesHandler(context))
        // Its size does not matter: assertSame below checks that the result holds this very
        // object.
        val drawn = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888)
        val request = PrintRequest(PrintAction(), PrintRequest.createLabelingBox(), RequestOrigin.CustomLabels, PrintAction2.Print)
        request.bitmap = drawn
        val result = PrintResult()
        head.handle(request, result, callback)
        assertEquals(listOf("result"), outcomes)
        assertSame(drawn, result.bitmap)

        // Cleared so the next assertion sees only the second request's outcome.
        outcomes.clear()
        // The same kind of request, but with no bitmap set.
        head.handle(PrintRequest(PrintAction(), PrintRequest.createLabelingBox(), RequestOrigin.CustomLabels, PrintAction2.Print), PrintResult(), callback)
        assertEquals(listOf("Custom Labels and Generic prints require a pre-drawn bitmap"), outcomes)
    }

    @Test
    fun labelsThatAreEqualWhateverTheirCopiesOrSelectionHashAlike() {
        val drawn = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888)
        fun label(copies: Int, selected: Boolean) =
            PrinterResult.LabelBitmap("soup", "Soup", copies, drawn, true, false, null, "t1", false, false, false, selected)

        // Copies 1 against 3 and selected false against true still give a set of size 1.
        assertEquals(1, hashSetOf(label(1, false), label(3, true)).size)
    }
}
