package com.bridabex.goops;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Package-private constructor: only classes in com.bridabex.goops can extend this.
 */
public abstract class InjectableFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  // Context wrapper created on first attach and kept for the lifetime of the fragment.
  private ContextWrapper contextWrapper;

  /**
   * Volatile is required for the double-checked locking below; without it, another thread could
   * see a partly built object.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean disableGetContextFix;
  /**
   * Plain flag, not synchronized; it is read and written only from the attach callbacks.
   */
  private boolean injected = false;

  InjectableFragment() {}

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The manager is created at most once per fragment, and the lock is taken only on the first
   * calls.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // An override of createComponentManager must not call componentManager(): the field is
          // still null here, and the re-entrant lock would recurse until the stack overflows.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden if creating a custom component
   * manager is needed.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Inject the Fragment the first time it is attached.
   */
  protected void injectOnce() {
    // The flag is set before inject runs, so a throwing inject is never retried, and a second
    // onAttach overload skips injection.
    if (!injected) {
      // Guaranteed to happen only once.
      injected = true;
      ((FragmentInjector) generatedComponent())
          .inject((ForgotCredentialsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  // Returns null while the fragment is detached, unless the context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Once created, the same wrapper instance is returned on every call, even after detaching,
    // when the fix is disabled.
    initContext();
    return contextWrapper;
  }

  // Inflates views with a context that is tied to the fragment's component.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext leaves the base inflater unchanged; only the returned clone uses the wrapped
    // context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(
            inflater, this));
  }

  // Wraps the default view model factory.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in, so its behaviour is still reached through the wrapper.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Context setup comes before injection, so injected code sees the wrapper.
    initContext();
    // Both onAttach overloads run this; initContext and injectOnce make the repeat a no-op.
    injectOnce();
  }

  // A retained context wrapper must belong to the activity being attached to.
  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.contextWrapper;
    // The condition passes on a first attach (no wrapper yet) or on a re-attach to the same
    // activity; any other case is the one the message reports.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectOnce();
  }

  private void initContext() {
    // Both fields are set only once, so a later attach to a different context keeps the first
    // wrapper and flag.
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Taken from the context at first setup, and never recomputed afterwards.
      disableGetContextFix =
          dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
