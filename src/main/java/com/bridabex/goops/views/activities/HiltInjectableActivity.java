/*
 * Base activity that ties Hilt member injection to the activity lifecycle. The constructor
 * registers a context-available listener that calls inject. ComponentActivity fires that listener
 * inside super.onCreate, so injection is finished before initSavedStateHandle runs. inject gets
 * the generated component from a lazily built ActivityComponentManager and passes this activity,
 * cast to OpsBaseActivity, to OpsActivityInjector. onCreate then takes the SavedStateHandleHolder
 * from the same manager, and onDestroy clears it.
 */
package com.bridabex.goops.views.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltInjectableActivity extends androidx.appcompat.app.AppCompatActivity 
        implements GeneratedComponentManagerHolder 
{
  /**
   * volatile is needed for the double-checked locking in componentManager, so another thread never
   * sees a half-built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  HiltInjectableActivity() 
  {
    registerInjector();
  }

  private void registerInjector() 
  {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() 
    {
      @Override
      public void onContextAvailable(Context context) 
      {
        HiltInjectableActivity.this.inject();
      }
    });
  }

  /**
   * Runs only when the application is a dagger.hilt.internal.GeneratedComponentManager. Otherwise the holder stays null, which onDestroy
   * checks.
   */
  private void initSavedStateHandle() 
  {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)
    {
        // Kept in a field so onDestroy can clear the same holder later.
        SavedStateHandleHolder savedStateHandleHolderTemp = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder =savedStateHandleHolderTemp;
        // Default view-model creation extras are supplied only when the holder reports itself
        // invalid; a valid holder is left as it is.
        if (savedStateHandleHolderTemp.isInvalid())
        {
            savedStateHandleHolderTemp.setExtras(getDefaultViewModelCreationExtras());
        }
    }
  }

  // Lazily creates the component manager with double-checked locking.
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() 
  {
    if (componentManager == null)
    {
      synchronized (componentManagerLock)
      {
          // Checked again under the lock, because another thread may have created the manager
          // after the first check; without this, two managers could be built.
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
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() 
  {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() 
  {
    return componentManager().generatedComponent();
  }

  /**
   * Guard that makes inject idempotent.
   */
  private boolean injected = false;

  // Injects the members of this activity only once.
  protected void inject() 
  {
    if (!this.injected) 
    {
        // Set before the injector call, so a repeated call through the listener or a subclass does
        // nothing.
        this.injected=true;
        ((OpsActivityInjector) generatedComponent()).inject((OpsBaseActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() 
  {
    // Passes the superclass factory to Hilt's helper as the delegate instead of replacing it.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) 
  {
    super.onCreate(savedInstanceState);

    // Runs after super.onCreate, by which point the context listener has already injected members.
    initSavedStateHandle();
   }

  @Override
  protected void onDestroy() 
  {
    // The superclass is torn down first; only then is the saved-state holder cleared.
    super.onDestroy();
    // Null when the application was not a dagger.hilt.internal.GeneratedComponentManager and setup was skipped.
    if (savedStateHandleHolder != null) 
    {
        savedStateHandleHolder.clear();
    }
  }
}
