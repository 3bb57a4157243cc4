/*
 * Shared helpers for the workflow package: decoding a JSON array of workflow definitions with the
 * shared Json instance, today's date in UTC, and the variable-name keys read and written by the
 * definition extensions.
 */
package com.telrevio.scanprintworkflow.utils

import com.telrevio.scanprintworkflow.di.LanveTiaWorkflowDI
import app.taskstate.WorkflowDefinitionVersion
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

internal object LanveTiaUtils {

    /**
     * Throws if the text is not a valid JSON array of definitions.
     */
    fun decodeToWorkflowDefinitionVersionList(workflowsAsString: String): List<WorkflowDefinitionVersion> {
        return LanveTiaWorkflowDI.globalJson.decodeFromString<List<WorkflowDefinitionVersion>>(
            workflowsAsString
        )
    }

    fun getCurrentDate(): LocalDate {
        // Uses UTC, so near midnight this can differ from the device's local calendar day.
        return Clock.System.todayIn(TimeZone.UTC)
    }

    internal const val PRICING_SCHEME_RULE = "PRICING_SCHEME_RULE"

    internal const val PRICING_DATE_SCHEME = "PRICING_DATE_SCHEME"

    internal const val ALLOW_PRINT_BEFORE = "ALLOW_PRINT_BEFORE"

    internal const val ALLOW_PRINT_BEFORE_DAYS = "ALLOW_PRINT_BEFORE_DAYS"

    internal const val CURRENT_DATE = "CURRENT_DATE"

    internal const val SELECTED_APP_LOCALE = "SELECTED_APP_LOCALE"
}
