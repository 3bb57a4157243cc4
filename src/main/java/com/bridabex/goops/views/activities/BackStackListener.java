package com.bridabex.goops.views.activities;

import androidx.activity.BackEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener
{
    /**
     * Strong reference to the activity, held for as long as this listener is registered.
     */
    public final SubOpsMainActivity activity;


    public BackStackListener(SubOpsMainActivity activity)
    {
        this.activity=activity;
    }

    // The following callbacks delegate to the listener's default implementations; this fragment
    // library's listener has no progress or cancel callbacks, whose defaults do nothing.
    public void onBackStackChangeProgressed(BackEventCompat backEvent)
    {
    }

    @Override
    public void onBackStackChangeStarted(Fragment fragment, boolean pop)
    {
        FragmentManager.OnBackStackChangedListener.super.onBackStackChangeStarted(fragment, pop);
    }

    @Override
    public void onBackStackChangeCommitted(Fragment fragment, boolean pop)
    {
        FragmentManager.OnBackStackChangedListener.super.onBackStackChangeCommitted(fragment, pop);
    }

    public void onBackStackChangeCancelled()
    {
    }

    /**
     * The only callback with behavior of its own: it passes the stored activity to
     * SubOpsMainActivity.runDeferredAction.
     */
    @Override
    public final void onBackStackChanged()
    {
        SubOpsMainActivity.runDeferredAction(activity);
    }


}
