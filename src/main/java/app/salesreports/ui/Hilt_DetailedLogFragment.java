/*
 * Creates the fragment's component manager on first use and, on the first onAttach, has the
 * component inject DetailedLogFragment, so its fields are set before later lifecycle steps read
 * them. Any later attach skips the injection.
 */
package app.salesreports.ui;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.bridabex.goops.subventory.main.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt's base of DetailedLogFragment: the fragment component injects it through its injector
 * (InventoryItem), and its view models come from Hilt's factory.
 */
public abstract class Hilt_DetailedLogFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private FragmentComponentManager componentManager;
  private boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    // Built lazily on the first request and then reused, so every call returns the same manager
    // and therefore the same component.
    if (componentManager == null) {
      componentManager = new FragmentComponentManager(this);
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory gets super's default factory as the fallback for view models that Hilt does
    // not build.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!injected) {
      // Set before injecting, so a second onAttach after detach and reattach injects nothing; the
      // component must implement InventoryItem, or the cast below throws ClassCastException.
      injected = true;
      ((InventoryItem) generatedComponent()).injectDetailedLogFragment((DetailedLogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
