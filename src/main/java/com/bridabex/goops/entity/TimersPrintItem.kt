/*
 * Pairs a TimerInfo with a name for printing, while the companion holds "Timers."-prefixed field
 * identifiers for employee, day of week and two dates.
 */
package com.bridabex.goops.entity

data class TimersPrintItem(
    var timerInfo: TimerInfo,
    var name: String
){
    /**
     * Employee and both dates each have a key and a value identifier, while day of week has only
     * one.
     */
    companion object {
        const val ENTITY_FIELD_TYPE_EMPLOYEE_KEY = "Timers.employeeKey"
        const val ENTITY_FIELD_TYPE_EMPLOYEE_VALUE = "Timers.employeeValue"
        const val ENTITY_FIELD_TYPE_DAY_OF_WEEK = "Timers.dayOfWeek"
        const val ENTITY_FIELD_TYPE_FIRST_DATE_KEY = "Timers.firstDateKey"
        const val ENTITY_FIELD_TYPE_FIRST_DATE_VALUE = "Timers.firstDateValue"
        const val ENTITY_FIELD_TYPE_SECOND_DATE_KEY = "Timers.secondDateKey"
        const val ENTITY_FIELD_TYPE_SECOND_DATE_VALUE = "Timers.secondDateValue"
    }
}
