package com.bridabex.goops.nomeMediaModule

import com.bridabex.goops.views.activities.SubOpsMainActivity

// Toolbar back action that forwards to the host activity's back handling
internal class BackPressAction(mFragment: MediaModuleParentFragment) : () -> Unit {
    private val fragment: MediaModuleParentFragment = mFragment

    /**
     * Requires the fragment to be attached to a SubOpsMainActivity; detached or under another
     * activity, the cast throws.
     */
    override fun invoke() {
        (fragment.activity as SubOpsMainActivity).onBackPressed()
    }
}
