/*
 * Base fragment that adds Hilt injection to a fragment later cast to TimerFragment. When attached,
 * it wraps the host context in a component-aware ContextWrapper, then injects once through
 * TimerFragmentInjector. The component comes from a lazily built FragmentComponentManager.
 * getContext returns that wrapper instead of the raw context. onGetLayoutInflater clones the
 * inflater around a similar wrapper, so inflated views get it too.
 */
package com.bridabex.goops.views.fragments.timers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltTimerBaseFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManagerHolder
{


  /**
   * volatile backs the double-checked locking in componentManager, so no thread reads a partly
   * built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Null until the first attach; after that it is reused and never rebuilt.
   */
  private ContextWrapper baseContext;

  /**
   * Read from Hilt's FragmentGetContextFix flag at the same moment the wrapper is first built.
   */
  private boolean disableGetContextFix;

  /**
   * Package-private, so only subclasses in this package can exist.
   */
  HiltTimerBaseFragment()
  {
  }

  @Override
  public final Object generatedComponent() 
  {
    return componentManager().generatedComponent();
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager componentManager() 
  {
    if (componentManager == null) 
    {
      synchronized (componentManagerLock) 
      {
        // Second check under the lock stops two threads from each creating a manager.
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
  protected FragmentComponentManager createComponentManager() 
  {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() 
  {
    // return null since super.getContext() is null in this case.
    if (super.getContext() == null && !disableGetContextFix) 
    {
      return null;
    }
    initializeComponentContext();
    return baseContext;
  }

  private void initializeComponentContext() 
  {
    if (baseContext == null) 
    {
      // The wrapper is built once, so a later attach reuses it; this is why the Activity overload
      // of onAttach checks the activity.
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context)
  {
    // Fragment's own onAttach(Context) calls onAttach(Activity) when the host is an activity, so
    // both overloads may run. The null check and the injected flag make the second pass do
    // nothing.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  // Injects the members of this fragment only once.
  protected void inject() 
  {
    if (!injected) 
    {
      // Flag set before injecting, so a repeat call through the other onAttach overload is a
      // no-op.
      injected = true;
      ((TimerFragmentInjector) generatedComponent()).inject((TimerFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    // The superclass factory is passed to Hilt's helper as the delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) 
  {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the context from FragmentComponentManager.c instead of the inflater's original one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) 
  {
    super.onAttach(activity);
    ContextWrapper baseContext = this.baseContext;
    // Passes on the first attach, when no wrapper exists yet, or when the cached wrapper resolves
    // to this same activity. Any other activity makes checkState throw.
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();

    inject();
  }

}
