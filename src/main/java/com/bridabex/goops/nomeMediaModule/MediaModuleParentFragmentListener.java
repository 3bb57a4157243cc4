package com.bridabex.goops.nomeMediaModule;

import androidx.fragment.app.FragmentManager;

/**
 * Listener that forwards its change callback to [MediaModuleParentFragment]; the other callbacks
 * use the interface's default implementations.
 */
public final class MediaModuleParentFragmentListener implements FragmentManager.OnBackStackChangedListener {

    /**
     * A strong reference: this listener keeps the parent fragment reachable for its own lifetime.
     */
    public final MediaModuleParentFragment parentFragment;

    public MediaModuleParentFragmentListener(MediaModuleParentFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public final void onBackStackChanged() {
        // Each change of the back stack refreshes the parent's toolbar.
        MediaModuleParentFragment.Companion.refreshToolbar(parentFragment);
    }
}
