package com.bridabex.goops.subventory;

import app.callbacks.ListenerCallbacks;
import app.di.ActivityComponentManager;
import app.di.ServiceComponentManager;
import app.functional.FunctionalCallbacks;

/**
 * Declares no members; a concrete subclass must implement every method of the listed interfaces.
 */
public abstract class ListenerHostBase implements ListenerCallbacks,
        ActivityComponentManager.Builder,
        ServiceComponentManager.Factory,
        FunctionalCallbacks {}
