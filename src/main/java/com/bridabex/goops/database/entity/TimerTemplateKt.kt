/*
 * Helpers for TimerTemplate flags and for turning numeric locking codes into locking and
 * duration-picker modes.
 */
package com.bridabex.goops.database.entity

import com.bridabex.goops.utilities.DurationPicker

val TimerTemplate.isPrintAtStart: Boolean
    get() = printingBehavior == PrintingBehavior.AtStart

val TimerTemplate.isABrandTemplate: Boolean
    get() = !brandTemplateId.isNullOrEmpty()

/**
 * Codes 0, 1 and 3 map to named modes; 2 and any other value give None.
 */
fun Int.toLockingActionAllowed(): LockingActionAllowed =
    when (this) {
        0 -> LockingActionAllowed.TimeDecrease
        1 -> LockingActionAllowed.TimeIncrease
        3 -> LockingActionAllowed.TimeIncreaseAndDecrease
        else -> {
            LockingActionAllowed.None
        }
    }

fun LockingActionAllowed.toVariationMode(): DurationPicker.VariationMode =
    DurationPicker.VariationMode.fromCode(this.flag.toString())
