package com.bridabex.inventory.viewmodel

import app.inventory.model.BriroBexReport
import com.bridabex.inventory.addDays
import com.bridabex.inventory.toLocalDateFromUtc
import java.util.Date

class DayAvailabilityPredicate(
    private val report: BriroBexReport
) : (Boolean) -> Boolean {

    /**
     * Admins can always open the day.
     */
    override fun invoke(userIsAdmin: Boolean): Boolean {
        // a set flag always makes the day available
        if (userIsAdmin) return true

        // enable add day only if the add day Date is in the past
        val addedDay = addDays(report.reportDate.toLocalDateFromUtc(), 1)
        // Otherwise true only once the report date plus one day is before the current time.
        return addedDay < Date()
    }
}
