/*
 * Tells Hilt, in the application-wide singleton component, how to build the AppDatabase once and
 * hand out its DAOs and the media data provider. Hilt builds the AppDatabase singleton first and
 * passes it into each DAO provider, so every DAO comes from that same database instance. The DAO
 * providers have no scope, so Hilt calls them again on each injection.
 */
package com.bridabex.goops.database

import media.MediaModuleDataProvider

import android.app.Application
import android.content.Context

import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.database.interfaces.OpsPrinterDeviceDao
import com.bridabex.goops.database.media.dao.NomeMediaCategoryDao
import com.bridabex.goops.database.media.dao.NomeMediaDao

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import providers.StorageHelper

/**
 * This module provides a database/DAO that will be needed by Hilt.
 */
@InstallIn(SingletonComponent::class)
@Module
object DatabaseModule {

    private const val DATABASE_NAME = "ZYLog_Database"

    @Singleton
    @Provides
    fun provideDatabase(application: Application): AppDatabase {
        return AppDatabase.getAppDatabase(application)
    }

    @Provides
    fun provideMainDao(appDatabase: AppDatabase): MainDao {
         // MainDao is served by the database's agendaDao accessor.
         return appDatabase.agendaDao()
    }

    @Provides
    fun provideNomeMediaDao(appDatabase: AppDatabase): NomeMediaDao {
        return appDatabase.nomeMediaDao()
    }

    @Provides
    fun provideNomeMediaCategoryDao(appDatabase: AppDatabase): NomeMediaCategoryDao {
        return appDatabase.nomeMediaCategoryDao()
    }

    @Provides
    fun provideOpsPrinterDeviceDao(appDatabase: AppDatabase): OpsPrinterDeviceDao {
        return appDatabase.opsPrinterDeviceDao()
    }

    /**
     * StorageHelper is bound as the single MediaModuleDataProvider and is built from the
     * application context, not an activity context.
     */
    @Singleton
    @Provides
    fun provideMediaModuleDataProvider(@ApplicationContext context: Context): MediaModuleDataProvider {
        return StorageHelper(context)
    }
}
