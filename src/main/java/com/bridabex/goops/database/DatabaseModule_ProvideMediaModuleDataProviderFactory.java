package com.bridabex.goops.database;

import android.content.Context;

import dagger.internal.b_2;
import dagger.internal.e_2;

import hb.a_2;

import media.MediaModuleDataProvider;

public final class DatabaseModule_ProvideMediaModuleDataProviderFactory implements b_2 {
    private final a_2 contextProvider;

    /**
     * The Context provider is stored, not read, so no Context is resolved before get is called.
     */
    public DatabaseModule_ProvideMediaModuleDataProviderFactory(a_2 contextValue) {
        this.contextProvider = contextValue;
    }

    @Override
    public MediaModuleDataProvider get() {
        // Each call resolves a Context and hands it to DatabaseModule. This factory keeps no
        // returned instance between calls.
        return this.provideMediaModuleDataProvider((Context)this.contextProvider.get());
    }

    public static final DatabaseModule_ProvideMediaModuleDataProviderFactory create(a_2 contextValue) {
        return new DatabaseModule_ProvideMediaModuleDataProviderFactory(contextValue);
    }

    public static final MediaModuleDataProvider provideMediaModuleDataProvider(Context context) {
        return (MediaModuleDataProvider) e_2.d(DatabaseModule.INSTANCE.provideMediaModuleDataProvider(context));
    }
}
