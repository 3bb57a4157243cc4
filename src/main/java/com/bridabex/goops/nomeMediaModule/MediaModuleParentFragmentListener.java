package com.bridabex.goops.nomeMediaModule;

import androidx.activity.b_2;
import androidx.fragment.app.J_2;
import androidx.fragment.app.K_2;
import androidx.fragment.app.q_2;

/**
 * Listener that forwards its change callback to [MediaModuleParentFragment]; the other callbacks
 * use the default implementations.
 */
public final class MediaModuleParentFragmentListener implements J_2.m_2 {

    /**
     * A strong reference: this listener keeps the parent fragment reachable for its own lifetime.
     */
    public final MediaModuleParentFragment parentFragment;

    public MediaModuleParentFragmentListener(MediaModuleParentFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void a(b_2 backEvent) {
        // a(), b(), c() and d() pass this listener and their arguments straight to K_2.
        K_2.c(this, backEvent);
    }

    @Override
    public void b(q_2 fragment, boolean flag) {
        K_2.b(this, fragment, flag);
    }

    @Override
    public void c(q_2 fragment, boolean flag) {
        K_2.d(this, fragment, flag);
    }

    @Override
    public void d() {
        K_2.a(this);
    }

    @Override
    public final void e() {
        // Only e() touches the parent, and each call refreshes its toolbar.
        MediaModuleParentFragment.refreshToolbar(parentFragment);
    }
}
