package com.bridabex.inventory

import android.content.Context
import app.repository.AppConfig
import app.repository.ListState
import app.repository.Logger2
import app.repository.ReportRepository2
import com.bridabex.inventory.persistence.database.InventoryDatabase
import com.bridabex.inventory.repository.BriroBexItemRepository
import com.bridabex.inventory.repository.BriroBexReportRepository
import com.bridabex.inventory.repository.BriroBexReportRepositoryProvider
import com.bridabex.inventory.repository.InventoryItemRepository
import com.bridabex.inventory.repository.InventoryLocationStatusRepository
import com.bridabex.inventory.repository.InventoryRepository
import com.bridabex.inventory.repository.InventoryRepositoryModule
import com.bridabex.inventory.repository.InventoryTemplateRepository
import com.bridabex.inventory.repository.SyncedBriroBexItemRepository
import com.bridabex.inventory.service.InventoryApi
import com.bridabex.inventory.service.InventoryEnvironment
import com.bridabex.inventory.service.ReportingApi
import inventory.prefs.InventoryPrefs
import java.util.Date

/**
 * The inventory module's single instance: it holds the providers the app hands in and wires the
 * database, the two services and the repositories through InventoryRepositoryModule.
 */
class InventoryModule private constructor(
    val context: Context,
    val environment: InventoryEnvironment,
    val serviceParametersProvider: AppConfig,
    val sessionProvider: ListState,
    val printedItemsProvider: ReportRepository2,
    val loggingProvider: Logger2
) {
    companion object {
        private var instance: InventoryModule? = null

        /**
         * A second call throws, as the other modules do.
         */
        @JvmStatic
        @Synchronized
        fun initialize(
            context: Context,
            environment: InventoryEnvironment,
            serviceParametersProvider: AppConfig,
            sessionProvider: ListState,
            printedItemsProvider: ReportRepository2,
            loggingProvider: Logger2
        ) {
            if (instance != null) throw IllegalStateException("Inventory Module already initialized")
            instance = InventoryModule(
                context.applicationContext ?: context, environment, serviceParametersProvider,
                sessionProvider, printedItemsProvider, loggingProvider
            )
        }

        @JvmStatic
        fun getInstance(): InventoryModule? = instance

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        @JvmStatic
        @Synchronized
        fun deinitialize() {
            instance = null
        }

        @JvmStatic
        fun now(): Date = Date()

        @JvmStatic
        fun currentDate(): Date = now()
    }

    private val database: InventoryDatabase = InventoryDatabase.getInstance(context)
    private val zyInventoryService: InventoryApi =
        InventoryApi.create(context, environment, serviceParametersProvider)
    private val nomeInventoryService: ReportingApi =
        ReportingApi.create(context, environment, serviceParametersProvider)

    val productionSource: BriroBexItemRepository =
        InventoryRepositoryModule.provideBriroBexItemRepository(database)
    val itemRepository: InventoryItemRepository =
        InventoryRepositoryModule.provideInventoryItemRepository(database)
    val locationStatusRepository: InventoryLocationStatusRepository =
        InventoryRepositoryModule.provideInventoryLocationStatusRepository(database)
    val templateRepository: InventoryTemplateRepository =
        InventoryRepositoryModule.provideInventoryTemplateRepository(context, database, zyInventoryService)
    val syncedProductionItemRepository: SyncedBriroBexItemRepository =
        InventoryRepositoryModule.provideSyncedBriroBexItemRepository(database, nomeInventoryService, loggingProvider)

    // The report repository needs the inventory repository and the reverse, so the inventory
    // repository reaches it through a provider that reads it on use.
    val inventoryRepository: InventoryRepository = InventoryRepositoryModule.provideInventoryRepository(
        context, database, templateRepository, itemRepository, locationStatusRepository,
        zyInventoryService, sessionProvider, serviceParametersProvider, loggingProvider,
        BriroBexReportRepositoryProvider { briroBexReportRepository }
    )

    val briroBexReportRepository: BriroBexReportRepository = InventoryRepositoryModule.provideBriroBexReportRepository(
        context, database, productionSource, templateRepository, syncedProductionItemRepository,
        inventoryRepository, printedItemsProvider, sessionProvider, loggingProvider
    )

    /**
     * Readies the module before its home item is offered: the stored sync dates are loaded, so
     * the first sync of the session knows where to start.
     */
    fun prepare() {
        InventoryPrefs.getOrCreate(context)
    }

    /**
     * Empties every inventory table.
     */
    fun clearDatabase() {
        database.clearAllTables()
    }

    /**
     * Forgets the sync dates, so the next sync starts from the beginning.
     */
    fun clearSyncState() {
        InventoryPrefs.getOrCreate(context).clearAll()
    }
}
