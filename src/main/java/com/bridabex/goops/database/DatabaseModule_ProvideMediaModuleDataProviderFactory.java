/*
 * Supplies a MediaModuleDataProvider built from an Android Context. create wraps a Context
 * provider, get unwraps and casts the Context, and the static provideMediaModuleDataProvider
 * delegates to DatabaseModule.INSTANCE and passes the result through Dagger's null check.
 */
package com.bridabex.goops.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import media.MediaModuleDataProvider;

public final class DatabaseModule_ProvideMediaModuleDataProviderFactory implements Factory {
    private final Provider contextProvider;

    public DatabaseModule_ProvideMediaModuleDataProviderFactory(Provider contextValue) {
        this.contextProvider = contextValue;
    }

    @Override
    public MediaModuleDataProvider get() {
        return this.provideMediaModuleDataProvider((Context)this.contextProvider.get());
    }

    public static final DatabaseModule_ProvideMediaModuleDataProviderFactory create(Provider contextValue) {
        return new DatabaseModule_ProvideMediaModuleDataProviderFactory(contextValue);
    }

    /**
     * Callers that already hold a Context can use this static method directly; a null from the
     * module becomes an exception here, never a null return.
     */
    public static final MediaModuleDataProvider provideMediaModuleDataProvider(Context context) {
        return (MediaModuleDataProvider) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMediaModuleDataProvider(context));
    }
}
