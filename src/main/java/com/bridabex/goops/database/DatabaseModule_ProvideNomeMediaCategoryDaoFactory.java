package com.bridabex.goops.database;

import com.bridabex.goops.database.media.dao.NomeMediaCategoryDao;

import dagger.internal.b_2;
import dagger.internal.e_2;

import hb.a_2;

public final class DatabaseModule_ProvideNomeMediaCategoryDaoFactory implements b_2 {
    private final a_2 appDatabaseProvider;

    /**
     * Holding the provider instead of a database defers opening it until a category DAO is first
     * requested.
     */
    public DatabaseModule_ProvideNomeMediaCategoryDaoFactory(a_2 appDatabaseValue) {
        this.appDatabaseProvider = appDatabaseValue;
    }

    @Override
    public NomeMediaCategoryDao get() {
        // A fresh lookup runs on every get call. This class never stores the DAO it returns.
        return this.provideNomeMediaCategoryDao((AppDatabase)this.appDatabaseProvider.get());
    }

    public static final DatabaseModule_ProvideNomeMediaCategoryDaoFactory create(a_2 appDatabaseValue) {
        return new DatabaseModule_ProvideNomeMediaCategoryDaoFactory(appDatabaseValue);
    }

    public static final NomeMediaCategoryDao provideNomeMediaCategoryDao(AppDatabase appDatabase) {
        return (NomeMediaCategoryDao) e_2.d(DatabaseModule.INSTANCE.provideNomeMediaCategoryDao(appDatabase));
    }
}
