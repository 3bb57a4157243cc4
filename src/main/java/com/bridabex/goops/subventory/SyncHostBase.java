/*
 * Joins Hilt's view-model component with the entry point for view-model factories, as an abstract
 * type without members.
 */
package com.bridabex.goops.subventory;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class SyncHostBase implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
}
