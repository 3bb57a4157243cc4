/*
 * Hooks a page dialog fragment into Hilt injection. On attach, it wraps the host context and has
 * the fragment's component inject MediaModuleMainFragment through MediaModuleMainFragmentInjector.
 * One lazily built component manager serves generatedComponent, injection and the view-model
 * factory. getContext and onGetLayoutInflater hand out the wrapped context instead of the raw one,
 * and a flag limits injection to once per instance.
 */
package com.bridabex.goops.nomeMediaModule;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bridabex.goops.views.fragments.BasePageDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_MediaModuleMainFragment extends BasePageDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /** The component manager for this Fragment, or null if it has not been created yet. */
  private volatile FragmentComponentManager componentManager;
  /** A lock for initializing the component manager. */
  private final Object componentLock = new Object();

  /** Whether the Fragment has been injected. */
  private boolean injected = false;

  /**
   * Built once by initializeComponentContext and never reset, so any later attach must be to the
   * same activity.
   */
  private ContextWrapper baseContext;

  /**
   * Set from the library flag check when the wrapper is built; when true, getContext keeps
   * returning the wrapper after the host context is gone.
   */
  private boolean contextInjected;

  @Override
  public Context getContext() {
    // Before the first attach, the host context is null and this flag is false, so null comes
    // back.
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
        // Rechecked under the lock so two racing threads cannot both create a manager.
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
    // Inflated views get a context wrapped with this fragment rather than the plain inflater
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      // Both onAttach overloads call inject, so the flag turns the second call into a no-op.
      injected = true;
      ((MediaModuleMainFragmentInjector) generatedComponent()).injectMainFragment((MediaModuleMainFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = baseContext;
    // A first attach passes because no wrapper exists yet; attaching to a different activity than
    // the cached wrapper's fails with this message.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
