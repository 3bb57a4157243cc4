/*
 * Supplies NomeMediaCategoryDao from the AppDatabase. The instance keeps only the database
 * Provider, and each get resolves that database and lets DatabaseModule.INSTANCE build the DAO
 * through the static provideNomeMediaCategoryDao.
 */
package com.bridabex.goops.database;

import com.bridabex.goops.database.media.dao.NomeMediaCategoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideNomeMediaCategoryDaoFactory implements Factory {
    private final Provider appDatabaseProvider;

    public DatabaseModule_ProvideNomeMediaCategoryDaoFactory(Provider appDatabaseValue) {
        this.appDatabaseProvider = appDatabaseValue;
    }

    @Override
    public NomeMediaCategoryDao get() {
        // The database is resolved here rather than in the constructor, so it is not fetched until
        // a DAO is first requested.
        return this.provideNomeMediaCategoryDao((AppDatabase)this.appDatabaseProvider.get());
    }

    public static final DatabaseModule_ProvideNomeMediaCategoryDaoFactory create(Provider appDatabaseValue) {
        return new DatabaseModule_ProvideNomeMediaCategoryDaoFactory(appDatabaseValue);
    }

    public static final NomeMediaCategoryDao provideNomeMediaCategoryDao(AppDatabase appDatabase) {
        return (NomeMediaCategoryDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideNomeMediaCategoryDao(appDatabase));
    }
}
