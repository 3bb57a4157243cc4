package com.bridabex.checklist.persistence.database

import android.app.Application
import android.content.Context
import androidx.room.Room
import app.integration.ChecklistLoggingProvider
import app.integration.ChecklistReportProvider
import app.integration.CrashlyticsErrorReporter
import app.integration.SdCardUtilitiesProvider
import app.integration.UserStubProvider
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.goops.database.ZyLogDatabase
import com.bridabex.goops.repository.ZYLogRepository
import com.bridabex.goops.repository.SettingsRepository
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.subventory.SubWayApplication
import com.google.firebase.FirebaseApp
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.entity.TenantGoOps
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import io.reactivex.Single
import io.realm.Realm
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

/**
 * Starts the checklist module the way the app does (Utilities.initializeChecklistModule, with the app's
 * providers) on a fresh database, with the app-start pieces its logging and settings need; the module's background
 * work runs on one worker, in order.
 */
object ChecklistTestModule {
    private var previousContext: Context? = null

    fun start(context: Application, environment: ChecklistEnvironment, sessionProvider: SessionProvider) {
        previousContext = SubWayApplication.appContext
        SubWayApplication.appContext = context
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        Realm.init(context)
        // the signed-in store's tenant, which the module's request headers carry
        AppSharedPreferences.get(context).setCurrentTenant(Utilities.serializeTenant(TenantGoOps(1, "tenant1")))
        val logs = Room.inMemoryDatabaseBuilder(context, ZyLogDatabase::class.java).build().ZYLogDao()
        SubWayApplication::class.java.getDeclaredField("zyLogRepository").apply { isAccessible = true }.set(null, ZYLogRepository(logs))
        SubWayApplication::class.java.getDeclaredField("settingsRepository").apply { isAccessible = true }
            .set(null, SettingsRepository(AppDatabase.getAppDatabase(context).agendaDao()))
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.single() }
        resetDatabase()
        ChecklistModule.initialize(context, environment, sessionProvider, ChecklistLoggingProvider(),
            CrashlyticsErrorReporter(), UserStubProvider(), ChecklistReportProvider(), SdCardUtilitiesProvider(), 0)
    }

    fun stop() {
        ChecklistModule.deinitialize()
        resetDatabase()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        SubWayApplication.appContext = previousContext
    }

    /** Runs [block] on the module's worker, after the work queued before it (Room refuses the main thread). */
    fun <T : Any> onWorker(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.single()).blockingGet()

    private fun resetDatabase() {
        val field = ChecklistDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(null) as ChecklistDatabase?)?.close()
        field.set(null, null)
    }
}
