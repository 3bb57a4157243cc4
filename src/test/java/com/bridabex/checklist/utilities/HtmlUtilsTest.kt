/*
 * Checks HtmlUtils' string builders. htmlReportStart loads a stylesheet by name through the
 * context and wraps it in a style element, with the two colours filled into a rule. The table-cell
 * builders escape header text but write data content as it is. They add rowspan or colspan only
 * for values above one, and a style attribute only when one is given.
 */
package com.bridabex.checklist.utilities

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HtmlUtilsTest {

    @Test
    fun theReportStartInlinesTheStyleSheetWithItsColours() {
        val context: Application = ApplicationProvider.getApplicationContext()
        val start = HtmlUtils.htmlReportStart(context, "EmployeeHealthReportStyleNew.css", "#112233", "#445566")
        // The built string is passed as the failure message, so a mismatch prints it.
        assertTrue(start, start.startsWith("<html><head><meta charset=\"utf-8\"/><style>"))
        assertTrue(start, "color: #112233; background-color: #445566;" in start)
        assertTrue(start, start.endsWith("</style></head><body>"))
    }

    @Test
    fun headerTextIsEscapedAndOnlySpansAboveOneAreWritten() {
        // A span of 0 or 1 is left out, and null header text gives an empty cell.
        assertEquals("<th colspan=\"2\">a&lt;b</th>", HtmlUtils.htmlTableHeader("a<b", 0, 2, null))
        assertEquals("<th rowspan=\"3\" style=\"width:10%\"></th>", HtmlUtils.htmlTableHeader(null, 3, 1, "width:10%"))
        assertEquals("<td colspan=\"2\"><b>x</b></td>", HtmlUtils.htmlTableData("<b>x</b>", 2, 1, null))
    }
}
