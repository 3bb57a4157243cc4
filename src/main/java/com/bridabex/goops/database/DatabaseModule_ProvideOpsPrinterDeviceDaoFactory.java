/*
 * Supplies OpsPrinterDeviceDao. create stores an AppDatabase provider, get resolves and casts the
 * database, and the static provideOpsPrinterDeviceDao asks DatabaseModule.INSTANCE for the DAO.
 */
package com.bridabex.goops.database;

import com.bridabex.goops.database.interfaces.OpsPrinterDeviceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideOpsPrinterDeviceDaoFactory implements Factory {
    private final Provider appDatabaseProvider;

    public DatabaseModule_ProvideOpsPrinterDeviceDaoFactory(Provider appDatabaseValue) {
        this.appDatabaseProvider = appDatabaseValue;
    }

    @Override
    public OpsPrinterDeviceDao get() {
        return this.provideOpsPrinterDeviceDao((AppDatabase)this.appDatabaseProvider.get());
    }

    public static final DatabaseModule_ProvideOpsPrinterDeviceDaoFactory create(Provider appDatabaseValue) {
        return new DatabaseModule_ProvideOpsPrinterDeviceDaoFactory(appDatabaseValue);
    }

    /**
     * checkNotNullFromProvides throws if the module returns null, so injected callers never
     * receive a null OpsPrinterDeviceDao from this path.
     */
    public static final OpsPrinterDeviceDao provideOpsPrinterDeviceDao(AppDatabase appDatabase) {
        return (OpsPrinterDeviceDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideOpsPrinterDeviceDao(appDatabase));
    }
}
