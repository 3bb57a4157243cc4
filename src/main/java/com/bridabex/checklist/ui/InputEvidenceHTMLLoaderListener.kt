package com.bridabex.checklist.ui

import com.bridabex.checklist.persistence.database.viewmodels.TaskReport

/**
 * Asked by an evidence view to load the HTML content that goes with the task report's input.
 */
interface InputEvidenceHTMLLoaderListener {
    fun loadHtmlForInputEvidence(taskReport: TaskReport?)
}
