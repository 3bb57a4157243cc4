/*
 * Connects the pricing page dialog fragment to Hilt. On attach, it builds a wrapped context and
 * injects PricingFragment through the component cast to PricingFragmentInjector. The component
 * manager is created on first demand and shared by generatedComponent, inject and the view-model
 * factory. Context and layout inflation both go through FragmentComponentManager wrappers, and
 * injection happens at most once per instance.
 */
package com.bridabex.goops.pricing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bridabex.goops.views.fragments.BasePageDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_PricingFragment extends BasePageDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /** The component manager for this Fragment, or null if it has not been created yet. */
  private volatile FragmentComponentManager componentManager;
  /** A lock for initializing the component manager. */
  private final Object componentLock = new Object();

  /** Whether the Fragment has been injected. */
  private boolean injected = false;

  /**
   * Cached wrapper of the host context; null until the first attach or getContext call after
   * attach, then kept for good.
   */
  private ContextWrapper baseContext;

  /**
   * Holds the library flag result captured with the wrapper; when true, getContext returns the
   * cached wrapper even once the host context is null.
   */
  private boolean contextInjected;

  @Override
  public Context getContext() {
    // If contextInjected is true the wrapper already exists, so the init call below does nothing.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeComponentContext();
    return baseContext;
  }

  private void initializeComponentContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager for this Fragment, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check inside the lock keeps a racing thread from replacing a manager
        // another thread just built.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This can be overridden to return a different component manager
   * if needed.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to the Hilt helper, which wraps it for view models
    // requested from this fragment.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      // Flag is set first and never cleared, so the duplicate call from the other onAttach
      // overload and any re-attach skip injection.
      injected = true;
      ((PricingFragmentInjector) generatedComponent()).injectPricingFragment((PricingFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = baseContext;
    // Throws if the cached wrapper's activity differs from the one now attaching; a first attach
    // passes since the wrapper is still null.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
