package com.bridabex.media.intefaces

/**
 * Pause and resume notices that a host passes to the media fragment it shows or hides.
 */
interface FragmentLifecycle {
    fun onPauseFragment()

    fun onResumeFragment()
}
