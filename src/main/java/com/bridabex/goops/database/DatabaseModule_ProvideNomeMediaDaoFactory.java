/*
 * Supplies NomeMediaDao by resolving an AppDatabase from the stored Provider on each get and
 * delegating to DatabaseModule.INSTANCE, with Dagger's precondition check turning a null DAO into
 * an exception.
 */
package com.bridabex.goops.database;

import com.bridabex.goops.database.media.dao.NomeMediaDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideNomeMediaDaoFactory implements Factory {
    private final Provider appDatabaseProvider;

    public DatabaseModule_ProvideNomeMediaDaoFactory(Provider appDatabaseValue) {
        this.appDatabaseProvider = appDatabaseValue;
    }

    @Override
    public NomeMediaDao get() {
        // A raw Provider is used, so the AppDatabase cast is checked only at run time.
        return this.provideNomeMediaDao((AppDatabase)this.appDatabaseProvider.get());
    }

    public static final DatabaseModule_ProvideNomeMediaDaoFactory create(Provider appDatabaseValue) {
        return new DatabaseModule_ProvideNomeMediaDaoFactory(appDatabaseValue);
    }

    public static final NomeMediaDao provideNomeMediaDao(AppDatabase appDatabase) {
        return (NomeMediaDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideNomeMediaDao(appDatabase));
    }
}
