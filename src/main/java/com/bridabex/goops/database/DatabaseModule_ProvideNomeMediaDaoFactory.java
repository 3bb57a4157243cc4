package com.bridabex.goops.database;

import com.bridabex.goops.database.media.dao.NomeMediaDao;

import dagger.internal.b_2;
import dagger.internal.e_2;

import hb.a_2;

public final class DatabaseModule_ProvideNomeMediaDaoFactory implements b_2 {
    private final a_2 appDatabaseProvider;

    /**
     * The database is not touched at construction; only the provider reference is kept.
     */
    public DatabaseModule_ProvideNomeMediaDaoFactory(a_2 appDatabaseValue) {
        this.appDatabaseProvider = appDatabaseValue;
    }

    @Override
    public NomeMediaDao get() {
        // Resolves the database and then the media DAO on every call, caching neither.
        return this.provideNomeMediaDao((AppDatabase)this.appDatabaseProvider.get());
    }

    public static final DatabaseModule_ProvideNomeMediaDaoFactory create(a_2 appDatabaseValue) {
        return new DatabaseModule_ProvideNomeMediaDaoFactory(appDatabaseValue);
    }

    public static final NomeMediaDao provideNomeMediaDao(AppDatabase appDatabase) {
        return (NomeMediaDao) e_2.d(DatabaseModule.INSTANCE.provideNomeMediaDao(appDatabase));
    }
}
