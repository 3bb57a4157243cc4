package com.bridabex.goops.viewmodel

/**
 * Top-level so it can be read without a view model instance.
 */
const val MinimumRemainingTime: Int = 5
