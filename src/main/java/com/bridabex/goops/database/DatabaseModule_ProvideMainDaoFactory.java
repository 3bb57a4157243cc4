package com.bridabex.goops.database;

import com.bridabex.goops.database.interfaces.MainDao;

import dagger.internal.b_2;
import dagger.internal.e_2;

import hb.a_2;

public final class DatabaseModule_ProvideMainDaoFactory implements b_2 {
    private final a_2 appDatabaseProvider;

    /**
     * The database provider is held, not queried, until get is called.
     */
    public DatabaseModule_ProvideMainDaoFactory(a_2 appDatabaseValue) {
        this.appDatabaseProvider = appDatabaseValue;
    }

    @Override
    public MainDao get() {
        // Every get call asks the provider for the database again and then obtains the DAO; no DAO
        // is kept here.
        return this.provideMainDao((AppDatabase)this.appDatabaseProvider.get());
    }

    public static final DatabaseModule_ProvideMainDaoFactory create(a_2 appDatabaseValue) {
        return new DatabaseModule_ProvideMainDaoFactory(appDatabaseValue);
    }

    public static final MainDao provideMainDao(AppDatabase appDatabase) {
        return (MainDao) e_2.d(DatabaseModule.INSTANCE.provideMainDao(appDatabase));
    }
}
