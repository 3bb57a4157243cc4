package com.bridabex.goops.viewmodel

/**
 * Keeps track of which changes to the remaining time are allowed
 * @property incrementHourAllowed Indicates if incrementing hour is allowed
 * @property decrementHourAllowed Indicates if decrementing hour is allowed
 * @property incrementMinuteAllowed Indicates if incrementing minute is allowed
 * @property decrementMinuteAllowed Indicates if decrementing minute is allowed
 */
data class RemainingTimeChangeState(
    val incrementHourAllowed: Boolean,
    val decrementHourAllowed: Boolean,
    val incrementMinuteAllowed: Boolean,
    val decrementMinuteAllowed: Boolean
)
