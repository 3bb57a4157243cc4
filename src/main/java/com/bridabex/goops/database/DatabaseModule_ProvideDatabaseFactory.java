/*
 * Supplies the AppDatabase for dependency injection. get reads an Application from the wrapped
 * Provider and passes it to provideDatabase, which delegates to DatabaseModule.INSTANCE and throws
 * an exception if that returns null.
 */
package com.bridabex.goops.database;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory {
    private final Provider applicationProvider;

    public DatabaseModule_ProvideDatabaseFactory(Provider applicationValue) {
        this.applicationProvider = applicationValue;
    }

    @Override
    public AppDatabase get() {
        // Nothing is cached here, so every get call runs the module's provideDatabase again.
        return this.provideDatabase((Application)this.applicationProvider.get());
    }

    public static final DatabaseModule_ProvideDatabaseFactory create(Provider applicationValue) {
        return new DatabaseModule_ProvideDatabaseFactory(applicationValue);
    }

    public static final AppDatabase provideDatabase(Application application) {
        return (AppDatabase) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(application));
    }
}
