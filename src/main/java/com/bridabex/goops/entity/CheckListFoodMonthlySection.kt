package com.bridabex.goops.entity

/**
 * A section header of the monthly food checklist: the section's title and the four column titles
 * shown above its rows.
 */
data class CheckListFoodMonthlySection(
    val header1: String,
    val header2: String,
    val header3: String,
    val header4: String,
    val header5: String
)
