package com.bridabex.goops.database;

import com.bridabex.goops.database.interfaces.OpsPrinterDeviceDao;

import dagger.internal.b_2;
import dagger.internal.e_2;

import hb.a_2;

public final class DatabaseModule_ProvideOpsPrinterDeviceDaoFactory implements b_2 {
    private final a_2 appDatabaseProvider;

    /**
     * The provider is kept as is, so the database is resolved only when get runs.
     */
    public DatabaseModule_ProvideOpsPrinterDeviceDaoFactory(a_2 appDatabaseValue) {
        this.appDatabaseProvider = appDatabaseValue;
    }

    @Override
    public OpsPrinterDeviceDao get() {
        // Every call fetches the database from the provider and asks DatabaseModule for the
        // printer device DAO; nothing is cached.
        return this.provideOpsPrinterDeviceDao((AppDatabase)this.appDatabaseProvider.get());
    }

    public static final DatabaseModule_ProvideOpsPrinterDeviceDaoFactory create(a_2 appDatabaseValue) {
        return new DatabaseModule_ProvideOpsPrinterDeviceDaoFactory(appDatabaseValue);
    }

    public static final OpsPrinterDeviceDao provideOpsPrinterDeviceDao(AppDatabase appDatabase) {
        return (OpsPrinterDeviceDao) e_2.d(DatabaseModule.INSTANCE.provideOpsPrinterDeviceDao(appDatabase));
    }
}
