/*
 * Checks that report HTML handed to the LiveIQ fragment's JavaScript interface opens the hourly
 * bread usage report with the right week and per-day counts. reportPage builds markup shaped like
 * the imported page. The test opens the settings activity on the LiveIQ screen and feeds that
 * markup to processHTML. It then starts the activity the fragment asked for, using the same
 * intent, and reads its title, date range and list rows.
 */
package com.bridabex.goops.views.fragments

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.views.activities.HourlyBreadUsageReportActivity
import com.bridabex.goops.views.activities.SettingsNestedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Daily bread usage report: the LiveIQ page imported from the settings' website screen opens as the hourly report. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class LiveIQReportParsingFragmentTest {

    /**
     * Ends the app start that StartRunner made, so the next test starts afresh.
     */
    @After
    fun tearDown() = StartHost.endAppStart()

    /** The report page's markup as the import script hands it on: the week's dates, then one row a time slot, a cell a day. */
    private fun reportPage(vararg rows: Pair<String, List<Int>>): String {
        // Seven Week cells come before the day names, so the day labels are the eighth to
        // fourteenth header cells.
        val header = (List(7) { "Week" } + listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")).joinToString("") { "<th colspan=\"3\">$it</th>" }
        // Each pair becomes one row: the time cell first, then one cell per value in the order
        // given.
        val body = rows.joinToString("") { (time, values) ->
            "<tr class=\"borderRight\"><td class=\"no-bottom-border no-top-border\" colspan=\"2\">$time</td>" +
                values.joinToString("") { "<td class=\"no-bottom-border no-top-border text-left no-border\">$it</td>" } + "</tr>"
        }
        // The two bold dates in the breadUsageHeader table are what the report shows as its from
        // and to dates.
        return "<head><table id=\"breadUsageHeader\"><tbody><tr><td class=\"outerTable\"><b>03/04/2024</b></td>" +
            "<td class=\"outerTable\"><b>03/10/2024</b></td></tr></tbody></table>" +
            "<table class=\"bread-usage medium-text\"><thead><tr>$header</tr></thead><tbody>$body</tbody></table></head>"
    }

    @Test
    fun theImportedReportOpensAsTheHourlyReportWithItsWeekAndCounts() {
        val settings = Robolectric.buildActivity(SettingsNestedActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), SettingsNestedActivity::class.java)
                .putExtra("EXTRA_NESTED_SETTING", "SETTINGS_OPEN_LIVEIQ_ID")).setup().get()
        // The test reaches the nested setting screen's fragment through this tag.
        val website = settings.supportFragmentManager.findFragmentByTag("NestedActivityFragment") as LiveIQReportParsingFragment

        // Calls the interface directly, as the page's script would, with two time slots of seven
        // counts each.
        website.MyJavaScriptInterface().processHTML(reportPage("6:00 AM" to listOf(10, 11, 12, 13, 14, 15, 16), "7:00 AM" to List(7) { 1 }))

        val opened = shadowOf(settings).nextStartedActivityForResult
        assertEquals(HourlyBreadUsageReportActivity::class.java.name, opened.intent.component!!.className)
        val report = Robolectric.buildActivity(HourlyBreadUsageReportActivity::class.java, opened.intent).setup().get()
        assertEquals(report.getString(R.string.hourly_bread_usage_report), report.findViewById<TextView>(R.id.titleText).text.toString())
        // The range text is the first date, then the to string, then the second date.
        assertEquals("03/04/2024 ${report.getString(R.string.to)} 03/10/2024", report.findViewById<TextView>(R.id.from_to_tv).text.toString())

        val list = report.findViewById<RecyclerView>(R.id.hourlyBreadUsageReportRv)
        // Exact specs give the list a 1000 by 2000 size, so both rows are laid out as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        // Each day's count stands in the column under that day's label, in the week order the screen shows.
        val days = listOf(R.id.day1_tv, R.id.day2_tv, R.id.day3_tv, R.id.day4_tv, R.id.day5_tv, R.id.day6_tv, R.id.day7_tv)
        val firstRow = list.getChildAt(0)
        assertEquals("6:00 AM", firstRow.findViewById<TextView>(R.id.time_tv).text.toString())
        // Keys each day's header text to the first row's cell with the same id. The 6:00 AM values
        // 10 to 16 must land under Sun to Sat.
        val byDay = days.associate { report.findViewById<TextView>(it).text.toString() to firstRow.findViewById<TextView>(it).text.toString() }
        assertEquals(mapOf("Sun" to "10", "Mon" to "11", "Tue" to "12", "Wed" to "13", "Thu" to "14", "Fri" to "15", "Sat" to "16"), byDay)
    }
}
