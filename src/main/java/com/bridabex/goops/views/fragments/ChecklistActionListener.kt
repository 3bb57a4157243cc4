package com.bridabex.goops.views.fragments

/**
 * The screen that hosts the checklist and takes its actions (ChecklistParentFragment): the task
 * screens hand it an action that runs with the location it works out.
 */
interface ChecklistActionListener {
    fun onChecklistAction(nextAction: (Double?, Double?, Int?, Boolean?) -> Unit)
}
