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

public abstract class HiltTimerRingFragment extends TimerFragment 
{

  /**
   * Private flag, separate from any superclass flag, guarding only this class's injection.
   */
  private boolean injected4 = false;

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
    // Built once; later attaches reuse this wrapper.
    if (baseContext3 == null) 
    {
      baseContext3 = f_2.b(super.getContext(), this);
        disableGetContextFix3 = ta.a_2.a(super.getContext());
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
    if (!injected4) 
    {
      // The flag is set before the cast, so a failing cast still leaves injection marked as done.
      injected4 = true;
      ((TimerRingInjector) ((c_2) e_2.a(this)).N1()).inject((ColorSettingsFragment) e_2.a(this));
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
    ContextWrapper baseContext = this.baseContext3;
    // Fails only when a wrapper exists and its base is a different activity.
    d_2.c(
        baseContext == null || f_2.d(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();

    inject();
  }
}
