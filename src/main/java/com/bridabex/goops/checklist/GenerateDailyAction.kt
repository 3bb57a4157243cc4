/*
 * Hides progress first, then calls generateDaily with the fragment's selected id, selected name,
 * current date and includeCompleted flag.
 */
package com.bridabex.goops.checklist

class GenerateDailyAction(private val fragment: TaskMainFragment) : () -> Unit
{
    override fun invoke() {
        fragment.hideProgressFor()
        fragment.viewModel.generateDaily(fragment.selectedId, fragment.selectedName,
                fragment.currentDate, fragment.includeCompleted)
    }
}
