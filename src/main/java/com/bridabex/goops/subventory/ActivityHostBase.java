/*
 * Gathers Hilt's activity component interface, its view-model factory entry point, the fragment
 * component builder entry point and the app's activity injector interfaces into one abstract type
 * that declares no members of its own. A concrete subclass must supply any abstract methods these
 * interfaces declare.
 */
package com.bridabex.goops.subventory;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import app.mediaviewer.MediaActivityConfigurer;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.bridabex.goops.printflow.activity.PrintFlowEntryPoint;
import com.bridabex.goops.views.activities.OpsActivityInjector;
import com.bridabex.goops.views.activities.SettingsNestedActivityInjector;

public abstract class ActivityHostBase implements PrintFlowEntryPoint,
        OpsActivityInjector,
        SettingsNestedActivityInjector,
        MediaActivityConfigurer,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {}
