/*
 * Wraps the fragment's takePicture call as a no-argument function object.
 */
package com.bridabex.goops.checklist

class ChecklistRefreshActionA(private val fragment: TaskDetailFragment) : () -> Unit
{
    override fun invoke() {
        fragment.takePicture()
    }
}
