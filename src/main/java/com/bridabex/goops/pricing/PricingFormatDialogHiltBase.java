/*
 * Adds Hilt injection to a DialogFragment so that PricingFormatDialogFragment gets its
 * dependencies. Attaching wraps the host context and injects the instance once through the
 * component cast to PricingFormatDialogInjector. A single lazily created component manager backs
 * generatedComponent, inject and the view-model factory. getContext and onGetLayoutInflater give
 * out wrapped contexts, and the cached wrapper ties the fragment to one activity.
 */
package com.bridabex.goops.pricing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class PricingFormatDialogHiltBase extends androidx.fragment.app.DialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /** The component manager for this Fragment, or null if it has not been created yet. */
  private volatile FragmentComponentManager componentManager;
  /** A lock for initializing the component manager. */
  private final Object componentLock = new Object();

  /** Whether the Fragment has been injected. */
  private boolean injected = false;

  private ContextWrapper baseContext;

  private boolean contextInjected;

  /**
   * Package-private, so only classes in this package can extend this base.
   */
  PricingFormatDialogHiltBase() {
  }

  @Override
  public Context getContext() {
    // Example: a call before attach sees a null host context and a false flag, and gets null.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeComponentContext();
    return baseContext;
  }

  private void initializeComponentContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Records the library flag result; when it is true, later getContext calls bypass the null
      // check above.
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager for this Fragment, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // A repeat check under the lock ensures only one manager is ever assigned even under
        // concurrent first calls.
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
    // Inflated views get a context wrapped with this fragment instead of the raw inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so the second onAttach overload and any later attach do not inject
      // again.
      injected = true;
      ((PricingFormatDialogInjector) generatedComponent()).injectFormatDialog((PricingFormatDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = baseContext;
    // Throws with the message when the cached wrapper's activity is not the activity being
    // attached; a first attach always passes.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
