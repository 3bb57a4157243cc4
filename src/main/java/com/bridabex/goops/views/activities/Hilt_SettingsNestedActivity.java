/*
 * Subclass of OpsBaseActivity whose constructor registers its own context-available listener. Its
 * inject override casts the generated component to SettingsNestedActivityInjector and injects this
 * object as a SettingsNestedActivity.
 */
package com.bridabex.goops.views.activities;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SettingsNestedActivity extends OpsBaseActivity 
{
  Hilt_SettingsNestedActivity() 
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
        Hilt_SettingsNestedActivity.this.inject();
      }
    });
  }

    /**
     * Private to this class, so it guards only this override and is separate from any flag in a
     * superclass.
     */
    private boolean injected = false;

    // Injects the members of this activity only once.
    @Override
    protected void inject() 
    {
    if (!this.injected)
    {
        this.injected=true;
        ((SettingsNestedActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SettingsNestedActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
