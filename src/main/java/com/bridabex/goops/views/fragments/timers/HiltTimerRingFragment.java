/*
 * Subclass of TimerFragment with its own copy of the Hilt context wrapping and once-only
 * injection. inject casts the generated component to TimerRingInjector and injects this object as
 * a ColorSettingsFragment. getContext and onGetLayoutInflater return component-aware wrappers, and
 * the Activity overload of onAttach refuses to reattach to a different activity.
 */
package com.bridabex.goops.views.fragments.timers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltTimerRingFragment extends TimerFragment 
{

  /**
   * This flag guards just this override, so injecting here does not depend on any flag in a
   * superclass.
   */
  private boolean injected4 = false;

  /**
   * Created lazily from super.getContext and reused for every later getContext call.
   */
  private ContextWrapper baseContext3;

  private boolean disableGetContextFix3;

  @Override
  public Context getContext() 
  {
    // return null since super.getContext() is null in this case.
    if (super.getContext() == null && !disableGetContextFix3) 
    {
      return null;
    }
    initializeComponentContext();
    return baseContext3;
  }

  private void initializeComponentContext() 
  {
    if (baseContext3 == null) 
    {
      baseContext3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        // Read only on first wrap, so later changes to the flag are not picked up.
        disableGetContextFix3 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context)
  {
    // super.onAttach must come first so there is a host context to wrap before inject runs.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  // Injects the members of this fragment only once.
  @Override
  protected void inject() 
  {
    if (!injected4) 
    {
      // Marked before injecting, so the overlapping onAttach overloads inject only once.
      injected4 = true;
      ((TimerRingInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ColorSettingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) 
  {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the component wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) 
  {
    super.onAttach(activity);
    ContextWrapper baseContext = this.baseContext3;
    // First attach passes because the wrapper is null; after that, the wrapper's activity must be
    // the one being attached, or checkState throws.
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();

    inject();
  }
}
