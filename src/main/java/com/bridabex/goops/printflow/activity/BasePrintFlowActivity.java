package com.bridabex.goops.printflow.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.f0_2;

import xa.g_2;

public abstract class BasePrintFlowActivity extends androidx.appcompat.app.d_2 implements za.c_2 {
    /**
     * volatile lets the unlocked first check in getComponentManager see a fully constructed
     * manager.
     */
    private volatile xa.a_2 componentManager;

    private final Object componentLock = new Object();
    /**
     * Set before the callback runs, so repeated context-available callbacks inject only once.
     */
    private boolean injected = false;

    BasePrintFlowActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new c.b_2() {
            @Override
            public void a(Context context) {
                injectActivity();
            }
        });
    }

    private void injectOnCreate() {

        // Other application types skip this step and leave injectionHelper null. onDestroy checks
        // for that.
        if (getApplication() instanceof za.b_2) {
            injectionHelper = getComponentManager().b();
            if (injectionHelper.b()) {
                injectionHelper.c(getDefaultViewModelCreationExtras());
            }
        }
    }


    public final xa.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected xa.a_2 createComponentManager() {
        return new xa.a_2(this);
    }


    @Override
    public final Object N1() {
        return getComponentManager().N1();
    }
    /**
     * Both casts fail with ClassCastException if the returned objects are not of these types.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((PrintFlowEntryPoint) N1())
                    .onPrintFlowReady(((PrintActivity) za.e_2.a(this)));
        }
    }

    @Override
    public f0_2.c_2 getDefaultViewModelProviderFactory() {
        return wa.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectOnCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (injectionHelper != null) {
            injectionHelper.a();
        }
    }

    private g_2 injectionHelper;

}
