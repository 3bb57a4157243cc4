/*
 * Declares an empty marker annotation retained only in source code.
 */
package com.bridabex.checklist.utilities

@Retention(AnnotationRetention.SOURCE)
annotation class StepStatus
