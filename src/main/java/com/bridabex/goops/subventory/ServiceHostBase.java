package com.bridabex.goops.subventory;

import app.context.ContextUtils;
import app.di.ServiceComponentManager;
import app.functional.FunctionalCallbacks;

/**
 * Declares no members; subclasses implement every listed interface themselves.
 */
public abstract class ServiceHostBase implements ApplicationInjector,
        ContextUtils.Listener,
        ServiceComponentManager.Builder,
        FunctionalCallbacks {
}
