package com.bridabex.goops.subventory;

import app.callbacks.ActivityCallbacks;
import app.di.FragmentComponentManager;
import app.functional.FunctionalCallbacks;
import app.mediaviewer.MediaActivityConfigurer;
import app.viewmodel.ViewModelFactories;
import com.bridabex.goops.printflow.activity.PrintFlowEntryPoint;
import com.bridabex.goops.views.activities.OpsActivityInjector;
import com.bridabex.goops.views.activities.SettingsNestedActivityInjector;

/**
 * Declares no members of its own; it only gathers these interfaces, so every concrete subclass
 * must implement all of their abstract methods.
 */
public abstract class ActivityHostBase implements PrintFlowEntryPoint,
        OpsActivityInjector,
        SettingsNestedActivityInjector,
        MediaActivityConfigurer,
        ActivityCallbacks,
        ViewModelFactories.Factory,
        FragmentComponentManager.Builder,
        FunctionalCallbacks {}
