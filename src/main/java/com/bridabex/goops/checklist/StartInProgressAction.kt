/*
 * Sets the fragment's current execution to "InProgress", recording the operator name from shared
 * preferences.
 */
package com.bridabex.goops.checklist

import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

class StartInProgressAction(private val fragment: TaskDetailFragment) : () -> Unit
{
    override fun invoke() {
        // Does nothing while the fragment has no context, for example when it is detached.
        fragment.context?.let {
            val fullName = AppSharedPreferences.getInstance(it).getOperatorName()
            fragment.viewModel?.updateCurrentExecution("InProgress", fullName)
        }
    }
}
