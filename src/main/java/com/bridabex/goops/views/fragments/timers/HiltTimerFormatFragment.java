package com.bridabex.goops.views.fragments.timers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import xa.f_2;
import app.functional.c_2;
import app.functional.d_2;
import app.functional.e_2;

public abstract class HiltTimerFormatFragment extends TimerFragment 
{

  /**
   * Private flag, separate from any superclass flag, guarding only this class's injection.
   */
  private boolean injected3 = false;

  private ContextWrapper baseContext2;

  private boolean disableGetContextFix2;

  @Override
  public Context getContext() 
  {
    // return null since super.getContext() is null in this case.
    if (super.getContext() == null && !disableGetContextFix2) 
    {
      return null;
    }
    initializeComponentContext();
    return baseContext2;
  }

  private void initializeComponentContext() 
  {
    // Built once; later attaches reuse this wrapper.
    if (baseContext2 == null) 
    {
      baseContext2 = f_2.b(super.getContext(), this);
        disableGetContextFix2 = ta.a_2.a(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    // Wrapper first, then injection, in the same order as the Activity overload.
    initializeComponentContext();
    inject();
  }

  // Injects the members of this fragment only once.
  @Override
  protected void inject() 
  {
    if (!injected3) 
    {
      // The flag is set before the cast, so a failing cast still leaves injection marked as done.
      injected3 = true;
      ((TimerFormatInjector) ((c_2) e_2.a(this)).N1()).inject((TimeFormatSettingsFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) 
  {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views see the wrapped context rather than the inflater's original one.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) 
  {
    super.onAttach(activity);
    ContextWrapper baseContext = this.baseContext2;
    // Fails only when a wrapper exists and its base is a different activity.
    d_2.c(
        baseContext == null || f_2.d(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();

    inject();
  }
}
