/*
 * Builds the Room log database and hands out objects tied to it and to AppDatabase.
 */
package providers

import android.app.Application
import androidx.room.Room
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.ZyLogDatabase
import com.bridabex.goops.database.settings.ZYLogDao
import com.bridabex.goops.manager.PortalDataManager

object DatabaseModule {
    private const val DATABASE_NAME = "ZYLog_Database"

    fun provideZyLogDatabase(
        application: Application
    ): ZyLogDatabase {
        // Each call builds a new database instance, and allowMainThreadQueries lets its DAO calls
        // run on the main thread.
        return Room.databaseBuilder(
            application,
            ZyLogDatabase::class.java,
            DATABASE_NAME
        ).allowMainThreadQueries().build()
    }

    fun providePortalDataManager(application: Application): PortalDataManager {
        // Uses AppDatabase, not the ZyLogDatabase built above.
        return PortalDataManager(
            application,
            AppDatabase.getAppDatabase(application),
        )
    }

    fun provideZYLogDao(appDatabase: ZyLogDatabase): ZYLogDao {
        return appDatabase.ZYLogDao()
    }
}
