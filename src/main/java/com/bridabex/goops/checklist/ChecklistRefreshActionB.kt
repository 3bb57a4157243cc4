/*
 * Wraps the fragment's takeVideo call as a no-argument function object.
 */
package com.bridabex.goops.checklist

class ChecklistRefreshActionB(private val fragment: TaskDetailFragment) : () -> Unit
{
    override fun invoke() {
        fragment.takeVideo()
    }
}
