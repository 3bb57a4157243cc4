package com.bridabex.goops.views.activities;

import androidx.activity.b_2;
import androidx.fragment.app.J_2;
import androidx.fragment.app.K_2;

public final class BackStackListener implements J_2.m_2
{
    /**
     * Strong reference to the activity, held for as long as this listener is registered.
     */
    public final SubOpsMainActivity activity;


    public BackStackListener(SubOpsMainActivity activity)
    {
        this.activity=activity;
    }

    // The following callbacks delegate to the listener's default implementations.
    @Override
    public void a(b_2 backEvent)
    {
        K_2.c(this, backEvent);
    }

    @Override
    public void b(androidx.fragment.app.q_2 fragment, boolean pop)
    {
        K_2.b(this, fragment, pop);
    }

    @Override
    public void c(androidx.fragment.app.q_2 fragment, boolean pop)
    {
        K_2.d(this, fragment, pop);
    }

    @Override
    public void d()
    {
        K_2.a(this);
    }

    /**
     * The only callback with behavior of its own: it passes the stored activity to
     * SubOpsMainActivity.runDeferredAction.
     */
    @Override
    public final void e()
    {
        SubOpsMainActivity.runDeferredAction(activity);
    }


}
