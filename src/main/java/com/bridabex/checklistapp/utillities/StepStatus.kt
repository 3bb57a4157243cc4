/*
 * Marker annotation kept only in source, absent at runtime.
 */
package com.bridabex.checklistapp.utillities

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class StepStatus
