/*
 * Tests the JSON form of PrintJob. A job built from an id and a quantity and filled through its
 * setters must come back field for field after toJson and the JSONObject constructor. A JSON
 * object that lacks fields must read back as empty defaults.
 */
package app.print2

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import printserver.PrintCommandStatus
import printserver.PrintCommandType

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrintJobTest {

    @Test
    fun aPrintCommandSurvivesItsJsonRoundTrip() {
        // Creates a job with the given job id and a quantity of 3.
        val job = PrintJob("0123456789", 3)
        job.setLabelName("Chicken Breast")
        job.setPrinterHeader("Left")
        job.setRequestId("request-1")
        // One param contains a pipe, and it must come back as a single element.
        job.setParams(listOf("12/05", "a|b"))

        val json = job.toJson()
        val readBack = PrintJob(JSONObject(json))

        // A newly built job is in status CREATED.
        assertEquals(PrintCommandStatus.CREATED, job.getStatus())
        // The type is written as typePrintCommand 0 and is read back as LABEL_PRINT_COMMAND.
        assertEquals(0, JSONObject(json).getInt("typePrintCommand"))
        assertEquals(PrintCommandType.LABEL_PRINT_COMMAND, readBack.getType())
        assertEquals("0123456789", readBack.getJobId())
        assertEquals(3, readBack.getQuantity())
        assertEquals("Chicken Breast", readBack.getLabelName())
        assertEquals("Left", readBack.getPrinterHeader())
        assertEquals("request-1", readBack.getRequestId())
        assertEquals(listOf("12/05", "a|b"), readBack.getParams())
    }

    @Test
    fun aCommandMissingItsFieldsReadsAsEmpty() {
        // Only labelName is present in this JSON.
        val readBack = PrintJob(JSONObject("{\"labelName\": \"Soup\"}"))

        // A missing string reads as empty, the quantity as 0 and the params as an empty list.
        assertEquals("", readBack.getJobId())
        assertEquals(0, readBack.getQuantity())
        assertEquals("Soup", readBack.getLabelName())
        assertEquals("", readBack.getPrinterHeader())
        assertEquals(emptyList<String>(), readBack.getParams())
    }
}
