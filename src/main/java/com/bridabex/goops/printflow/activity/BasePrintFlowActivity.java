/*
 * Wires Hilt injection into the print-flow activity. A listener registered in the constructor
 * injects the activity once, when its context becomes available, by passing it to the component's
 * onPrintFlowReady. The lazily created component manager is shared by injection,
 * generatedComponent and onCreate's saved-state holder, which onDestroy clears.
 */
package com.bridabex.goops.printflow.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BasePrintFlowActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * volatile so the unsynchronized first null check in componentManager sees a fully built
     * manager published by another thread.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();
    /**
     * Guards injectActivity so repeated context-available callbacks, or a direct call, inject only
     * the first time.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it; registering here puts the
     * listener in place before the context becomes available.
     */
    BasePrintFlowActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void injectOnCreate() {

        // Skipped unless the application is a Hilt-generated component manager, in which case
        // injectionHelper stays null, which onDestroy tolerates.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            injectionHelper = componentManager().getSavedStateHandleHolder();
            if (injectionHelper.isInvalid()) {
                injectionHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }


    /**
     * The lock is taken only while the manager is still null, and the second check stops two
     * threads from both creating it.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    protected void injectActivity() {
        if (!injected) {
            // The flag is set before onPrintFlowReady runs; the cast succeeds only when this
            // instance is a PrintActivity, otherwise a ClassCastException is thrown.
            injected = true;
            ((PrintFlowEntryPoint) generatedComponent())
                    .onPrintFlowReady(((PrintActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate that Hilt's factory wraps.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the context-available listener has already
        // triggered injectActivity.
        injectOnCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (injectionHelper != null) {
            injectionHelper.clear();
        }
    }

    private SavedStateHandleHolder injectionHelper;

}
