/*
 * Checks how the inventory DTOs read from Gson-parsed JSON turn into domain items, location
 * statuses and schedules. It covers ISO dates with and without time, shelf life in days or
 * minutes, and numbers or dates that cannot be parsed and become null. It also covers required
 * fields that make schedule conversion throw and the defaults taken for missing ones. Dates are
 * compared through parseIsoDate, so the tests follow whatever time zone handling that function
 * has.
 */
package com.bridabex.inventory.service.dto

import android.app.Application
import com.bridabex.inventory.parseIsoDate
import com.google.gson.GsonBuilder
import model.Recurrence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InventoryDtoTest {

    // The inventory API's converter is a plain Gson
    private val gson = GsonBuilder().create()

    /**
     * Parses a details payload with no custom adapters, so field names must match the JSON keys as
     * written.
     */
    private fun details(json: String) = gson.fromJson(json, InventoryDetailsDto::class.java)

    /**
     * Builds a single item with fixed location and dates, plus the extra fields given, and
     * requires the conversion to return an item.
     */
    private fun item(fields: String) =
        details("""{"nomeItems":[{"subLocationKey":"L1","dateCreated":"2024-03-01T13:05:00.000Z","dateUpdated":"2024-03-02","itemId":"A"$fields}]}""")
            .nomeItems!!.single().toInventoryItem()!!

    @Test
    fun aDetailsPayloadReadsIntoItemsAndLocationStatuses() {
        val dto = details(
            """{"nomeItems":[
                 {"itemId":"A","subLocationKey":"L1","shelfLife":2,"quantity":5,"price":"2.5",
                  "dateCreated":"2024-03-01T13:05:00.000Z","dateUpdated":"2024-03-02T08:00:00Z"},
                 {"subLocationKey":"L1","dateCreated":"2024-03-01","dateUpdated":"2024-03-01"}],
               "locationStatuses":[
                 {"locationNumber":"7","reportKey":"R","reportDate":"2024-03-01","submittedBy":"ann","submittedAt":"2024-03-01T20:00:00Z"}]}"""
        )

        // mapNotNull drops the second entry, which has no itemId, so one item remains.
        val items = dto.nomeItems!!.mapNotNull { it.toInventoryItem() }
        assertEquals(1, items.size)
        val item = items[0]
        // A shelf life of 2 days becomes 2 × 24 × 60 = 2880 minutes, and the string price "2.5" is
        // read as the number 2.5.
        assertEquals(listOf<Any?>("A", 2880, 5, 2.5), listOf(item.itemId, item.shelfLife, item.count, item.price))
        assertEquals(parseIsoDate("2024-03-01T13:05:00.000Z"), item.dateCreated)
        assertEquals(parseIsoDate("2024-03-02T08:00:00Z"), item.dateUpdated)

        val status = dto.locationStatuses!!.single().toStatusReport()!!
        assertEquals(listOf<Any?>("7", "R", "ann"), listOf(status.locationNumber, status.reportKey, status.submittedBy))
        assertEquals(parseIsoDate("2024-03-01"), status.reportDate)
        // With no first submission, the first submission is the submission
        assertEquals(parseIsoDate("2024-03-01T20:00:00Z"), status.firstSubmittedAt)
    }

    @Test
    fun shelfLifeMinutesWinOverDaysAndMissingValuesFallBack() {
        // When both are given, shelfLifeMinutes 90 is used and the days value is ignored.
        assertEquals(90, item(""","shelfLife":2,"shelfLifeMinutes":90""").shelfLife)
        assertEquals(3 * 24 * 60, item(""","shelfLife":3""").shelfLife)
        // With no shelf life field at all, the value falls back to 0.
        assertEquals(0, item("").shelfLife)

        // A price of "two" and a date of "evening" cannot be parsed, so both become null instead
        // of failing the item.
        val bare = item(""","price":"two","eveningLeftDate":"evening"""")
        assertNull(bare.price)
        assertNull(bare.eveningLeftDate)
        assertNull(bare.count)
    }

    @Test
    fun aLocationStatusWithoutAReportDateIsDroppedAndOtherGapsAreFilled() {
        // Location 1 has no report date and location 2 has only spaces; both are dropped by
        // mapNotNull.
        val statuses = details(
            """{"locationStatuses":[{"locationNumber":"1"},{"locationNumber":"2","reportDate":"  "},
               {"locationNumber":"3","reportDate":"2024-03-01","submittedAt":"2024-03-01T20:00:00Z","firstSubmittedAt":"2024-03-01T09:00:00Z"}]}"""
        ).locationStatuses!!.mapNotNull { it.toStatusReport() }

        val status = statuses.single()
        assertEquals("3", status.locationNumber)
        // A missing report key and a missing submitter become empty strings.
        assertEquals("" to "", status.reportKey to status.submittedBy)
        // A given first submission time is kept, rather than being replaced by the submission
        // time.
        assertEquals(parseIsoDate("2024-03-01T09:00:00Z"), status.firstSubmittedAt)
    }

    @Test
    fun aScheduleReadsItsRecurrenceDaysAndIntervals() {
        val schedule = gson.fromJson(
            """{"key":"S","repetitionType":1,"daysOfWeek":"2,4","cutOff":30,"notifyBeforeEnd":true,
               "timeIntervals":[{"key":"I","deadlineTime":{"key":"T","hour":14,"minute":30}}]}""",
            InventoryTimeScheduleDto::class.java
        ).toSchedule()

        assertEquals(Recurrence.Weekly, schedule.repetitionType)
        // Monday (2) and Wednesday (4) are bits 2 and 4
        assertEquals(4 + 16, schedule.dailyRepetitionMask)
        // The raw days string and the cut-off are kept as given.
        assertEquals("2,4" to 30, schedule.daysOfWeek to schedule.cutOff)
        // notifyBeforeStart was absent and reads false.
        assertEquals(true to false, schedule.notifyBeforeEnd to schedule.notifyBeforeStart)
        val deadline = schedule.inventoryTimeIntervals.single().deadlineTime!!
        // The deadline has no second, which stays null.
        assertEquals(listOf<Any?>("T", 14, 30, null), listOf(deadline.key, deadline.hour, deadline.minute, deadline.second))
    }

    @Test
    fun aScheduleWithoutKeyOrIntervalDeadlineFailsAndOtherGapsTakeDefaults() {
        fun schedule(json: String) = gson.fromJson(json, InventoryTimeScheduleDto::class.java)

        // With no key, toSchedule throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { schedule("""{"repetitionType":1}""").toSchedule() }
        assertThrows(IllegalStateException::class.java) {
            // A time interval with no deadline time also throws.
            schedule("""{"key":"S","timeIntervals":[{"key":"I"}]}""").toSchedule()
        }
        assertThrows(IllegalStateException::class.java) {
            // A deadline time with no key throws too, even though it has an hour.
            schedule("""{"key":"S","timeIntervals":[{"key":"I","deadlineTime":{"hour":1}}]}""").toSchedule()
        }

        // With only a key given, every other field takes its default.
        val bare = schedule("""{"key":"S"}""").toSchedule()
        assertEquals(Recurrence.Daily, bare.repetitionType)
        assertEquals(0, bare.dailyRepetitionMask)
        assertNull(bare.daysOfWeek)
        assertEquals(0 to emptyList<Any>(), bare.cutOff to bare.inventoryTimeIntervals)
        // Repetition type 9 is not recognised and maps to Unknown.
        assertEquals(Recurrence.Unknown, schedule("""{"key":"S","repetitionType":9}""").toSchedule().repetitionType)
        // "0" means no days, and a number past Saturday sets the Unknown bit
        assertEquals(0, schedule("""{"key":"S","daysOfWeek":"0"}""").toSchedule().dailyRepetitionMask)
        // Day 1 sets bit 1, which is 2, and 9 sets the Unknown bit 256 (bit 8), giving 258.
        assertEquals(2 + 256, schedule("""{"key":"S","daysOfWeek":"1,9"}""").toSchedule().dailyRepetitionMask)
    }
}
