package com.bridabex.goops.subventory;

import app.callbacks.SyncCallbacks;
import app.functional.FunctionalCallbacks;
import app.viewmodel.ViewModelProviders;

/**
 * Declares no members; subclasses implement every listed interface themselves.
 */
public abstract class SyncHostBase implements SyncCallbacks,
        ViewModelProviders.Builder,
        FunctionalCallbacks {
}
