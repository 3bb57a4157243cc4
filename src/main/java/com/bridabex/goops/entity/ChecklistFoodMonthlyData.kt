package com.bridabex.goops.entity

/**
 * One row of the monthly food checklist: the procedure text, who completed it and when, and the
 * Parameters.ActionChecklist action type of each of the three action columns.
 */
data class ChecklistFoodMonthlyData(
    val description: String,
    val name: String,
    val meetsStandard: Int?,
    val actionRequired: Int?,
    val correctiveActionTaken: Int?
)
