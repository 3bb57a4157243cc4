package app.evidence

import org.threeten.bp.LocalDate

/** Told of each day tapped in a date selector grid; a second tap on a day deselects it. */
interface DateSelectionListener {
    fun toggleSelectedDate(dateSelected: LocalDate)
}
