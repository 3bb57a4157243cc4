package com.bridabex.goops.entity

/** A section header of the store checklist: the section's title and its column titles. */
data class CheckListSection(
    val header1: String,
    val header2: String,
    val header3: String
)
