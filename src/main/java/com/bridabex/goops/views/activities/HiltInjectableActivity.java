package com.bridabex.goops.views.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.f0_2;

import xa.g_2;
import app.functional.c_2;
import app.functional.e_2;

public abstract class HiltInjectableActivity extends androidx.appcompat.app.d_2 
        implements c_2 
{
  /**
   * volatile so that a thread seeing a non-null value also sees a fully built manager.
   */
  private volatile xa.a_2 componentManager;
  private final Object componentManagerLock = new Object();
  private g_2 savedStateHandleHolder;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  HiltInjectableActivity() 
  {
    registerInjector();
  }

  private void registerInjector() 
  {
    addOnContextAvailableListener(new c.b_2() 
    {
      @Override
      public void a(Context context) 
      {
        HiltInjectableActivity.this.inject();
      }
    });
  }

  /**
   * Runs only when the application is a za.b_2. Otherwise the holder stays null, which onDestroy
   * checks.
   */
  private void initSavedStateHandle() 
  {
    if (getApplication() instanceof za.b_2)
    {
        g_2 savedStateHandleHolderTemp = getComponentManager().b();
        this.savedStateHandleHolder =savedStateHandleHolderTemp;
        if (savedStateHandleHolderTemp.b())
        {
            savedStateHandleHolderTemp.c(getDefaultViewModelCreationExtras());
        }
    }
  }

  // Lazily creates the component manager with double-checked locking.
  public final xa.a_2 getComponentManager() 
  {
    // The unlocked read keeps the common path lock-free. The second check under the lock stops two
    // threads from both creating a manager.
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
  protected xa.a_2 createComponentManager() 
  {
    return new xa.a_2(this);
  }

  @Override
  public final Object N1() 
  {
    return getComponentManager().N1();
  }

  /**
   * Guards against a second injection if inject() is reached again.
   */
  private boolean injected = false;

  // Injects the members of this activity only once.
  protected void inject() 
  {
    if (!this.injected) 
    {
        // The flag is set before the cast, so a failing cast still leaves injection marked as
        // done.
        this.injected=true;
        ((OpsActivityInjector) N1()).inject((OpsBaseActivity) e_2.a(this));
    }
  }

  @Override
  public f0_2.c_2 getDefaultViewModelProviderFactory() 
  {
    // Wraps the superclass factory, passing it in, rather than replacing it.
    return wa.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) 
  {
    super.onCreate(savedInstanceState);

    // Runs after super.onCreate, by which point the context-available listener has already
    // injected.
    initSavedStateHandle();
   }

  @Override
  protected void onDestroy() 
  {
    super.onDestroy();
    // Null when the application was not a za.b_2 and setup was skipped.
    if (savedStateHandleHolder != null) 
    {
        savedStateHandleHolder.a();
    }
  }
}
