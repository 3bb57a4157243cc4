/*
 * Base activity that ties itself to a Hilt-generated component. The ActivityComponentManager is
 * created lazily under a lock and shared by generatedComponent and injectDependencies; the
 * constructor registers the context listener that triggers injectOnce, and onDestroy releases what
 * onCreate fetched.
 */
package com.bridabex.media;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import app.mediaviewer.MediaActivityConfigurer;

/**
 * Calls configure() once per instance when a context becomes available. In onCreate it also
 * attaches the lifecycle component, but only when the application is a GeneratedComponentManager.
 */
public abstract class MediaBaseActivity extends FragmentActivity implements GeneratedComponentManagerHolder {

  /**
   * Set before configure() runs, so a second context callback does nothing.
   */
  private boolean injected = false;

  private final Object componentLock = new Object();

  /**
   * volatile so the unlocked null check in componentManager sees a manager fully built by another
   * thread.
   */
  private volatile ActivityComponentManager componentManager;

  private SavedStateHandleHolder lifecycleComponent;

  /**
   * Package-private, so only classes in this package can subclass it; the listener has to be
   * registered here, before onCreate, to be told when the context arrives.
   */
  MediaBaseActivity() {
    addContextListener();
  }

  // Inject as soon as a context becomes available
  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  /**
   * When the application is not a GeneratedComponentManager, lifecycleComponent stays null and onDestroy skips
   * clear().
   */
  private void injectDependencies() {
    if (getApplication() instanceof GeneratedComponentManager) {
      lifecycleComponent = componentManager().getSavedStateHandleHolder();
      // Extras are set only while the holder reports itself invalid, so a holder already set up
      // keeps its own.
      if (lifecycleComponent.isInvalid()) {
        lifecycleComponent.setExtras(this.getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked: the second null test under the lock stops two threads from both calling
    // createComponentManager.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  /**
   * Overridable factory; componentManager calls it at most once per activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      MediaActivityConfigurer configurer = (MediaActivityConfigurer) generatedComponent();
      // The concrete activity must be a MediaModuleMainActivity and the component a
      // MediaActivityConfigurer, or these casts throw ClassCastException.
      configurer.configure((MediaModuleMainActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectDependencies();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (lifecycleComponent != null) {
      lifecycleComponent.clear();
    }
  }
}
