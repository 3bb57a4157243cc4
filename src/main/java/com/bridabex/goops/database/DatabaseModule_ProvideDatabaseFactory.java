package com.bridabex.goops.database;

import android.app.Application;

import dagger.internal.b_2;
import dagger.internal.e_2;

import hb.a_2;

public final class DatabaseModule_ProvideDatabaseFactory implements b_2 {
    private final a_2 applicationProvider;

    /**
     * The provider is only stored here; the Application is fetched only when get runs.
     */
    public DatabaseModule_ProvideDatabaseFactory(a_2 applicationValue) {
        this.applicationProvider = applicationValue;
    }

    @Override
    public AppDatabase get() {
        // Each get call resolves the Application and builds through DatabaseModule. This class
        // caches nothing.
        return this.provideDatabase((Application)this.applicationProvider.get());
    }

    public static final DatabaseModule_ProvideDatabaseFactory create(a_2 applicationValue) {
        return new DatabaseModule_ProvideDatabaseFactory(applicationValue);
    }

    public static final AppDatabase provideDatabase(Application application) {
        return (AppDatabase) e_2.d(DatabaseModule.INSTANCE.provideDatabase(application));
    }
}
