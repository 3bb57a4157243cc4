/*
 * Named checklist category holding its list of monthly food checklist data.
 */
package com.bridabex.goops.entity

data class CheckListCategory (
        val name: String,
        val checkListdata: ArrayList<ChecklistFoodMonthlyData>
    )
