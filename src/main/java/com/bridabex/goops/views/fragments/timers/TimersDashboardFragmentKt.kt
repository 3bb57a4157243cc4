/*
 * Declares one top-level Int constant, TIMER_REQUEST_CODE, equal to 100.
 */
package com.bridabex.goops.views.fragments.timers

const val TIMER_REQUEST_CODE = 100
