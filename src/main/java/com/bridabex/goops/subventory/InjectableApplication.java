/*
 * Application base that builds the dependency graph through DaggerAppComponent when its component
 * manager asks for it, then passes itself to the component's injectApplication once, at the start
 * of onCreate.
 */
package com.bridabex.goops.subventory;

import androidx.multidex.MultiDexApplication;

/**
 * Base application that builds the component graph and injects itself when created.
 */
abstract class InjectableApplication extends MultiDexApplication implements dagger.hilt.internal.GeneratedComponentManagerHolder {


    /**
     * Guards inject so repeated calls, including from subclasses, reach injectApplication only
     * once.
     */
    private boolean updateFlag = false;

    /**
     * The supplier builds an AppComponentImpl from this application; the manager decides when to
     * call it.
     */
    private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentHolder = new dagger.hilt.android.internal.managers.ApplicationComponentManager(
            new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                    .setAppModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(InjectableApplication.this))
                    .build2();
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
        return componentHolder;
    }

    protected void inject() {
        // The casts require the component to be an ApplicationInjector and this object to be a
        // SubWayApplication, else ClassCastException.
        if (!updateFlag) {
            updateFlag = true;
            ((ApplicationInjector) generatedComponent()).injectApplication(
                    (SubWayApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so the graph is built first.
        inject();
        super.onCreate();
    }
}
