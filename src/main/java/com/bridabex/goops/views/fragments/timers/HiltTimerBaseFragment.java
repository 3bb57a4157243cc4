package com.bridabex.goops.views.fragments.timers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.f0_2;

import xa.f_2;
import app.functional.c_2;
import app.functional.d_2;
import app.functional.e_2;

public abstract class HiltTimerBaseFragment extends androidx.fragment.app.q_2 implements c_2
{


  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper baseContext;

  /**
   * Set once, at the same moment as baseContext, from the host context available then.
   */
  private boolean disableGetContextFix;

  /**
   * Package-private, so only classes in this package can subclass it.
   */
  HiltTimerBaseFragment()
  {
  }

  @Override
  public final Object N1() 
  {
    return getComponentManager().N1();
  }

  // Lazily creates the component manager with double-checked locking.
  public final f_2 getComponentManager() 
  {
    if (componentManager == null) 
    {
      synchronized (componentManagerLock) 
      {
        if (componentManager == null) 
        {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to return a different component
   * manager.
   */
  protected f_2 createComponentManager() 
  {
    return new f_2(this);
  }

  @Override
  public Context getContext() 
  {
    // return null since super.getContext() is null in this case.
    if (super.getContext() == null && !disableGetContextFix) 
    {
      return null;
    }
    // Builds the wrapper lazily, so the first call after attach may create it.
    initializeComponentContext();
    return baseContext;
  }

  private void initializeComponentContext() 
  {
    // Runs once per instance; later calls keep the first wrapper even if the host changes.
    if (baseContext == null) 
    {
      baseContext = f_2.b(super.getContext(), this);
        disableGetContextFix = ta.a_2.a(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context)
  {
    // super.onAttach runs first so the fragment has its host before the wrapper is built from
    // super.getContext().
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  // Injects the members of this fragment only once.
  protected void inject() 
  {
    // Both onAttach variants call this; the flag keeps injection to a single run.
    if (!injected) 
    {
      injected = true;
      ((TimerFragmentInjector) N1()).inject((TimerFragment) e_2.a(this));
    }
  }

  private boolean injected = false;

  @Override
  public f0_2.c_2 getDefaultViewModelProviderFactory()
  {
    return wa.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) 
  {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the context from f_2.c instead of the inflater's original one.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) 
  {
    super.onAttach(activity);
    ContextWrapper baseContext = this.baseContext;
    // Passes on first attach, when no wrapper exists, or when the wrapper's base is this same
    // activity. Reattaching to a different activity fails it.
    d_2.c(
        baseContext == null || f_2.d(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();

    inject();
  }

}
