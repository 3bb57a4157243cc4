/*
 * Builds each inventory repository by hand from an InventoryDatabase and its services, handing
 * each one the DAOs it needs. The item, location-status, synced-item and template repositories
 * take only DAOs and services. InventoryRepository and BriroBexReportRepository take other
 * repositories, so callers must build those first and pass them in. InventoryRepository gets a
 * BriroBexReportRepositoryProvider rather than the report repository itself, while the report
 * repository takes InventoryRepository directly. Each function returns a new instance per call,
 * and the object holds no state, so any sharing of instances is left to the caller.
 */
package com.bridabex.inventory.repository

import android.content.Context
import app.repository.ListState
import app.repository.Logger2
import app.repository.AppConfig
import app.repository.ReportRepository2
import com.bridabex.inventory.persistence.database.InventoryDatabase
import com.bridabex.inventory.service.InventoryApi
import com.bridabex.inventory.service.ReportingApi

object InventoryRepositoryModule {

  /**
   * database.inventoryDao serves as the BriroBexItemDao.
   */
  fun provideBriroBexItemRepository(database: InventoryDatabase): BriroBexItemRepository {
    return BriroBexItemRepository(database.inventoryDao)
  }

  fun provideBriroBexReportRepository(
    context: Context,
    database: InventoryDatabase,
    briroBexItemRepository: BriroBexItemRepository,
    inventoryTemplateRepository: InventoryTemplateRepository,
    syncedBriroBexItemRepository: SyncedBriroBexItemRepository,
    inventoryRepository: InventoryRepository,
    printedItemsProvider: ReportRepository2,
    sessionProvider: ListState,
    loggingProvider: Logger2,
  ): BriroBexReportRepository {
    // The constructor takes the synced item repository before the template repository, the reverse
    // of this function's parameter order.
    return BriroBexReportRepository(
      context,
      database.briroBexDao,
      briroBexItemRepository,
      syncedBriroBexItemRepository,
      inventoryTemplateRepository,
      inventoryRepository,
      printedItemsProvider,
      sessionProvider,
      loggingProvider,
    )
  }

  fun provideInventoryItemRepository(database: InventoryDatabase): InventoryItemRepository {
    // database.reportDao serves as the NomeInventoryItemDao.
    return InventoryItemRepository(database.reportDao)
  }

  fun provideInventoryLocationStatusRepository(database: InventoryDatabase): InventoryLocationStatusRepository {
    // database.menuDao serves as the location-status DAO.
    return InventoryLocationStatusRepository(database.menuDao)
  }

  fun provideInventoryRepository(
    context: Context,
    database: InventoryDatabase,
    inventoryTemplateRepository: InventoryTemplateRepository,
    inventoryItemRepository: InventoryItemRepository,
    inventoryLocationStatusRepository: InventoryLocationStatusRepository,
    zyInventoryService: InventoryApi,
    sessionProvider: ListState,
    serviceParametersProvider: AppConfig,
    loggingProvider: Logger2,
    briroBexReportRepositoryProvider: BriroBexReportRepositoryProvider
  ): InventoryRepository {
    // reportDao and menuDao are passed here directly as well, the same database properties the
    // item and location-status repositories use.
    return InventoryRepository(
      context,
      database.locationStatusDao,
      inventoryTemplateRepository,
      inventoryItemRepository,
      inventoryLocationStatusRepository,
      briroBexReportRepositoryProvider,
      database.reportDao,
      database.menuDao,
      zyInventoryService,
      sessionProvider,
      loggingProvider,
      serviceParametersProvider,
    )
  }

  fun provideInventoryTemplateRepository(
    context: Context,
    database: InventoryDatabase,
    zyInventoryService: InventoryApi
  ): InventoryTemplateRepository {
    // Needs four DAOs and the inventory service but no other repository, so it can be built first.
    return InventoryTemplateRepository(
      context,
      database.syncedProductionDao,
      database.inventoryItemDao,
      database.syncedInventoryDao,
      database.briroBexItemDao,
      zyInventoryService,
    )
  }

  fun provideSyncedBriroBexItemRepository(
    database: InventoryDatabase,
    nomeInventoryService: ReportingApi,
    loggingProvider: Logger2
  ): SyncedBriroBexItemRepository {
    // Built from database.categoryDao, the reporting service and the logger.
    return SyncedBriroBexItemRepository(
      database.categoryDao,
      nomeInventoryService,
      loggingProvider,
    )
  }

}
