/*
 * Supplies MainDao. get takes an AppDatabase from the wrapped Provider, casts it and hands it to
 * provideMainDao, which asks DatabaseModule.INSTANCE for the DAO and throws rather than return
 * null.
 */
package com.bridabex.goops.database;

import com.bridabex.goops.database.interfaces.MainDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideMainDaoFactory implements Factory {
    private final Provider appDatabaseProvider;

    public DatabaseModule_ProvideMainDaoFactory(Provider appDatabaseValue) {
        this.appDatabaseProvider = appDatabaseValue;
    }

    @Override
    public MainDao get() {
        // The cast throws ClassCastException if the raw Provider yields anything other than an
        // AppDatabase.
        return this.provideMainDao((AppDatabase)this.appDatabaseProvider.get());
    }

    public static final DatabaseModule_ProvideMainDaoFactory create(Provider appDatabaseValue) {
        return new DatabaseModule_ProvideMainDaoFactory(appDatabaseValue);
    }

    public static final MainDao provideMainDao(AppDatabase appDatabase) {
        return (MainDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMainDao(appDatabase));
    }
}
