package com.bridabex.inventory

import android.content.Context
import app.repository.AppConfig
import app.repository.ListState
import app.repository.Logger2
import app.repository.ReportRepository2
import com.bridabex.inventory.persistence.database.InventoryDatabase
import com.bridabex.inventory.repository.BriroBexReportRepository
import com.bridabex.inventory.repository.BriroBexReportRepositoryProvider
import com.bridabex.inventory.repository.InventoryRepository
import com.bridabex.inventory.repository.InventoryRepositoryModule
import com.bridabex.inventory.service.InventoryApi
import com.bridabex.inventory.service.InventoryEnvironment
import com.bridabex.inventory.service.ReportingApi
import inventory.prefs.InventoryPrefs
import java.util.Date

/**
 * The inventory module's composition root: initialize() builds the database, the two services and
 * the repositories once, and callers reach them through getInstance().
 */
class InventoryModule private constructor(
    val context: Context,
    val environment: InventoryEnvironment,
    serviceParametersProvider: AppConfig,
    val sessionProvider: ListState,
    val printedItemsProvider: ReportRepository2,
    val loggingProvider: Logger2,
) {
    private val database = InventoryDatabase.getInstance(context)
    private val zyInventoryService = InventoryApi.create4(context, environment, serviceParametersProvider)
    private val nomeInventoryService = ReportingApi.create3(context, environment, serviceParametersProvider)

    val productionSource = InventoryRepositoryModule.provideBriroBexItemRepository(database)
    val itemRepository = InventoryRepositoryModule.provideInventoryItemRepository(database)
    val templateRepository =
        InventoryRepositoryModule.provideInventoryTemplateRepository(context, database, zyInventoryService)
    val syncedProductionItemRepository = InventoryRepositoryModule.provideSyncedBriroBexItemRepository(
        database, nomeInventoryService, loggingProvider
    )

    // The report repository needs the inventory repository and the reverse, so the inventory
    // repository gets it through a provider that is read only when used.
    val inventoryRepository: InventoryRepository = InventoryRepositoryModule.provideInventoryRepository(
        context, database, templateRepository, itemRepository,
        InventoryRepositoryModule.provideInventoryLocationStatusRepository(database),
        zyInventoryService, sessionProvider, serviceParametersProvider, loggingProvider,
        BriroBexReportRepositoryProvider { briroBexReportRepository }
    )

    val briroBexReportRepository: BriroBexReportRepository = InventoryRepositoryModule.provideBriroBexReportRepository(
        context, database, productionSource, templateRepository, syncedProductionItemRepository,
        inventoryRepository, printedItemsProvider, sessionProvider, loggingProvider
    )

    fun clearDatabase() = database.clearAllTables()

    fun clearSyncState() = InventoryPrefs.getOrCreate(context).clearAll()

    companion object {
        private var instance: InventoryModule? = null

        @Synchronized
        fun initialize(
            context: Context,
            environment: InventoryEnvironment,
            deviceInfoProvider: AppConfig,
            locationProvider: ListState,
            printedItemsProvider: ReportRepository2,
            loggingProvider: Logger2
        ) {
            instance = InventoryModule(
                context, environment, deviceInfoProvider, locationProvider, printedItemsProvider, loggingProvider
            )
        }

        fun getInstance(): InventoryModule? = instance

        fun isInitialized(): Boolean = instance != null

        @Synchronized
        fun deinitialize() {
            instance = null
        }

        fun now(): Date = Date()
    }
}
