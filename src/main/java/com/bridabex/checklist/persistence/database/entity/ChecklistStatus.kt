/*
 * Lists checklist statuses, each carrying a string index from "0" to "4".
 */
package com.bridabex.checklist.persistence.database.entity

enum class ChecklistStatus(val index: String) {
    INCOMPLETE("0"),
    PAUSED("1"),
    INPROGRESS("2"),
    SKIPPED("3"),
    COMPLETE("4")

    ;
}
