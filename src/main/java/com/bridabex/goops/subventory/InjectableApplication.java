package com.bridabex.goops.subventory;

import androidx.multidex.MultiDexApplication;

/**
 * Base application that builds the component graph and injects itself when created.
 */
abstract class InjectableApplication extends MultiDexApplication implements za.c_2 {


    /**
     * Guards inject so the application is injected at most once, even if a subclass calls inject
     * again.
     */
    private boolean updateFlag = false;

    private final xa.d_2 componentHolder = new xa.d_2(
            new xa.e_2() {
        @Override
        public Object get() {
            // Runs only when the holder calls get, so the graph is not built while the application
            // object is being constructed.
            return DaggerAppComponent.builder()
                    .setAppModule(new ya.a_2(InjectableApplication.this))
                    .build2();
        }
    });

    @Override
    public final Object N1() {
        return getComponentHolder().N1();
    }

    public final xa.d_2 getComponentHolder() {
        return componentHolder;
    }

    protected void inject() {
        if (!updateFlag) {
            updateFlag = true;
            ((ApplicationInjector) N1()).injectApplication(
                    (SubWayApplication) za.e_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection happens before super.onCreate. The component must implement
        // ApplicationInjector, or the cast fails here.
        inject();
        super.onCreate();
    }
}
