package com.bridabex.goops.pricing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import xa.f_2;

public abstract class PricingSecondaryHiltBase extends androidx.fragment.app.o_2 implements za.c_2 {
  /** The component manager for this Fragment, or null if it has not been created yet. */
  private volatile f_2 componentManager;
  /** A lock for initializing the component manager. */
  private final Object componentLock = new Object();

  /** Whether the Fragment has been injected. */
  private boolean injected = false;

  private ContextWrapper baseContext;

  private boolean contextInjected;

  /**
   * Package-private, so subclasses must live in this package.
   */
  PricingSecondaryHiltBase() {
  }

  @Override
  public Context getContext() {
    // Null only when there is no host context and contextInjected is false.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeComponentContext();
    return baseContext;
  }

  private void initializeComponentContext() {
    // Set once together. Later attaches keep the first values.
    if (baseContext == null) {
      baseContext = f_2.b(super.getContext(), this);
      contextInjected = ta.a_2.a(super.getContext());
    }
  }

  /**
   * Returns the component manager for this Fragment, creating it on first use.
   */
  public final f_2 componentManager() {
    // Double-checked locking: the volatile field means at most one manager is created, and reads
    // after that skip the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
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
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object N1() {
    return componentManager().N1();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return wa.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // Runs super.onAttach first so super.getContext() is set before building baseContext.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  protected void inject() {
    // Both onAttach overloads call this. The flag, set before the call, limits injection to a
    // single attempt.
    if (!injected) {
      injected = true;
      ((PricingSecondaryInjector) N1()).injectPricingSecondary((PrintersListDialogFragment) za.e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = baseContext;
    // Fails if reattached to an activity other than the one baseContext was built from.
    za.d_2.c(
        contextWrapper == null || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
